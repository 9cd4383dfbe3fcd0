// Stand-in for the suite's import-log library, which can't be had here.
package com.ai.bss.business.importlog.model;

public class ImportLog {

	private Long logId;

	private String name;

	private String logType;

	private Long totalCount;

	private Long successCount;

	private Long failedCount;

	private String status;

	private String remarks;

	public Long getLogId() {
		return logId;
	}

	public void setLogId(Long logId) {
		this.logId = logId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public Long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}

	public Long getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(Long successCount) {
		this.successCount = successCount;
	}

	public Long getFailedCount() {
		return failedCount;
	}

	public void setFailedCount(Long failedCount) {
		this.failedCount = failedCount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	@Override
	public String toString() {
		return "ImportLog[logId=" + logId + ", name=" + name + ", logType=" + logType + ", totalCount=" + totalCount
				+ ", successCount=" + successCount + ", failedCount=" + failedCount + ", status=" + status
				+ ", remarks=" + remarks + "]";
	}
}
