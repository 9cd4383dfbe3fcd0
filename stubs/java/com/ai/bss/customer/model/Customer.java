// Stand-in for the suite's customer service, another server that can't be had here.
package com.ai.bss.customer.model;

public class Customer {

	private Long customerId;

	public Customer(Long customerId) {
		this.customerId = customerId;
	}

	public Long getCustomerId() {
		return customerId;
	}
}
