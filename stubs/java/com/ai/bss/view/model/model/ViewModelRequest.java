// Stand-in for the suite's view-model engine, which can't be had here.
package com.ai.bss.view.model.model;

public class ViewModelRequest {

	private final String viewModelCode;

	private final BusinessParams businessParams;

	public ViewModelRequest(String viewModelCode, BusinessParams businessParams) {
		this.viewModelCode = viewModelCode;
		this.businessParams = businessParams;
	}

	public BusinessParams getBusinessParams() {
		return businessParams;
	}
}
