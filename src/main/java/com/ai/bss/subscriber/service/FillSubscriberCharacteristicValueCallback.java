/*
 * Rebuilds a request's characteristic values from what is stored for one subscriber: each stored
 * row is paired with the request entry of the same spec ID, copied, and given the stored value.
 * The request's list is then replaced, so entries without a stored row are dropped and the order
 * follows the repository's results.
 */
package com.ai.bss.subscriber.service;

import com.ai.abc.core.context.SpringApplicationContext;
import com.ai.bss.subscriber.model.SubscriberCha;
import com.ai.bss.subscriber.repository.SubscriberChaRepository;
import com.ai.bss.view.model.model.BusinessParams;
import com.ai.bss.view.model.model.CharValue;
import com.ai.bss.view.model.service.FillCharacteristicValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class FillSubscriberCharacteristicValueCallback implements FillCharacteristicValueCallback {

	@Override
	public BusinessParams execute(BusinessParams businessParams, Long aggregateId) {
		SubscriberChaRepository subscriberChaRepository = SpringApplicationContext.getBean(SubscriberChaRepository.class);
		
		List<SubscriberCha> subscriberChas = subscriberChaRepository.findBySubscriberId(aggregateId);
		List<CharValue> charValues = new ArrayList<>();
		for (SubscriberCha subscriberCha : subscriberChas) {
			Optional<CharValue> optionalCharValue = businessParams.getCharValues().stream()
				.filter(charValueItem -> charValueItem.getCharSpecId().equals(subscriberCha.getChaSpecId())).findFirst();
				// Every stored spec ID needs a match in the request, since get() on an empty
				// Optional throws NoSuchElementException.
				CharValue charValue = new CharValue(optionalCharValue.get());
				charValue.setValue(subscriberCha.getValue());
				charValues.add(charValue);
		}
		businessParams.setCharValues(charValues);
		return businessParams;
	}

}
