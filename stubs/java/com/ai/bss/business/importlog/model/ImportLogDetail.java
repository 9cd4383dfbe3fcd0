// Stand-in for the suite's import-log library, which can't be had here.
package com.ai.bss.business.importlog.model;

public class ImportLogDetail {

	private Long logId;

	private String importData;

	private String importResult;

	private String failedReason;

	private String remarks;

	public void setLogId(Long logId) {
		this.logId = logId;
	}

	public void setImportData(String importData) {
		this.importData = importData;
	}

	public void setImportResult(String importResult) {
		this.importResult = importResult;
	}

	public String getFailedReason() {
		return failedReason;
	}

	public void setFailedReason(String failedReason) {
		this.failedReason = failedReason;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	@Override
	public String toString() {
		return "ImportLogDetail[logId=" + logId + ", importData=" + importData + ", importResult=" + importResult
				+ ", failedReason=" + failedReason + ", remarks=" + remarks + "]";
	}
}
