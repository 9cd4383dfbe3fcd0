/*
 * Saves subscriber characteristic entities, either alone or tied to an aggregate ID, returning the
 * saved list.
 */
package com.ai.bss.subscriber.service;

import com.ai.bss.subscriber.model.SubscriberCha;

import java.util.List;

public interface SubscriberChaService {

	List<SubscriberCha> saveSubscriberCha(Iterable<SubscriberCha> subscriberCha);

	List<SubscriberCha> saveSubscriberCha(Long aggregateId,Iterable<SubscriberCha> subscriberCha);

}
