// Stand-in for the suite's view-model engine, which can't be had here.
package com.ai.bss.view.model.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The characteristic values of one aggregate (here a subscriber, by its id).
 */
public class BusinessParams {

	private Long aggregateId;

	private List<CharValue> charValues = new ArrayList<>();

	public Long getAggregateId() {
		return aggregateId;
	}

	public void setAggregateId(Long aggregateId) {
		this.aggregateId = aggregateId;
	}

	public List<CharValue> getCharValues() {
		return charValues;
	}

	public void setCharValues(List<CharValue> charValues) {
		this.charValues = charValues;
	}
}
