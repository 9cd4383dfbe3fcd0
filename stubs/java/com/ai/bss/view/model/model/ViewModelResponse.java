// Stand-in for the suite's view-model engine, which can't be had here.
package com.ai.bss.view.model.model;

public class ViewModelResponse {

	private final BusinessParams businessParams;

	public ViewModelResponse(BusinessParams businessParams) {
		this.businessParams = businessParams;
	}

	public BusinessParams getBusinessParams() {
		return businessParams;
	}
}
