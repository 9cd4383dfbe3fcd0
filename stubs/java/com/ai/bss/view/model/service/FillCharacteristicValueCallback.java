// Stand-in for the suite's view-model engine, which can't be had here.
package com.ai.bss.view.model.service;

import com.ai.bss.view.model.model.BusinessParams;

/**
 * Fills the params' characteristic values from what is stored for the aggregate.
 */
public interface FillCharacteristicValueCallback {

	BusinessParams execute(BusinessParams businessParams, Long aggregateId);
}
