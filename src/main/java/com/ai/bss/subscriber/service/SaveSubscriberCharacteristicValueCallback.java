/*
 * Saves characteristic entities for the view-model service by delegating to SubscriberChaService,
 * fetched from the static Spring context on each call, with or without an aggregate ID.
 */
package com.ai.bss.subscriber.service;

import com.ai.abc.core.context.SpringApplicationContext;
import com.ai.abc.jpa.model.AbstractEntity;
import com.ai.bss.view.model.service.SaveCharacteristicValueCallback;

import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class SaveSubscriberCharacteristicValueCallback<T extends AbstractEntity> implements SaveCharacteristicValueCallback<T> {

	@Override
	public List<T> execute(Iterable<T> entities) {
		SubscriberChaService subscriberChaService = SpringApplicationContext.getBean(SubscriberChaService.class);
		// The raw casts assume SubscriberCha objects held in a List; any other Iterable makes the
		// cast throw ClassCastException.
		return (List<T>)subscriberChaService.saveSubscriberCha((List)entities);
	}

	@Override
	public List<T> execute(Long aggregateId,Iterable<T> entities) {
		SubscriberChaService subscriberChaService = SpringApplicationContext.getBean(SubscriberChaService.class);
		return (List<T>)subscriberChaService.saveSubscriberCha(aggregateId,(List)entities);
	}

}
