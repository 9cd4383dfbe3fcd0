// Stand-in for the suite's view-model engine, which can't be had here.
package com.ai.bss.view.model.model;

public class ViewModelRequest {

	private final BusinessParams businessParams;

	/**
	 * The view model's code is not used by this stand-in, which only handles the params.
	 */
	public ViewModelRequest(String viewModelCode, BusinessParams businessParams) {
		this.businessParams = businessParams;
	}

	public BusinessParams getBusinessParams() {
		return businessParams;
	}
}
