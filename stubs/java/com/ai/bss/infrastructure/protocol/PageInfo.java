// Stand-in for the suite's infrastructure library, which can't be had here.
package com.ai.bss.infrastructure.protocol;

/**
 * The page asked for (zero-based) and its size; the query sets the total.
 */
public class PageInfo {

	private int pageNumber;

	private int pageSize;

	private long totalNumber;

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(long totalNumber) {
		this.totalNumber = totalNumber;
	}
}
