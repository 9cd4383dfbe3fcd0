// Stand-in for the suite's customer service, another server that can't be had here.
package com.ai.bss.customer.service;

import com.ai.bss.customer.model.Customer;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Knows the customers whose ids the setting customer.ids lists.
 */
@Service
public class CustomerService {

	@Value("${customer.ids:}")
	private String[] customerIds;

	/**
	 * Answers null for a customer it does not know.
	 */
	public Customer queryCustomerByCustomerId(Long customerId) {
		return Arrays.asList(customerIds).contains(String.valueOf(customerId)) ? new Customer() : null;
	}
}
