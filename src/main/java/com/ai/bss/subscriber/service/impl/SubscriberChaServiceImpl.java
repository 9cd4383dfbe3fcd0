/*
 * Saves a subscriber's characteristics as a replacement set: the subscriber's existing rows are
 * deleted before the new ones are saved.
 */
package com.ai.bss.subscriber.service.impl;

import com.ai.bss.subscriber.model.SubscriberCha;
import com.ai.bss.subscriber.repository.SubscriberChaRepository;
import com.ai.bss.subscriber.service.SubscriberChaService;

import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SubscriberChaServiceImpl implements SubscriberChaService {
	
	@Autowired
	SubscriberChaRepository subscriberChaRepository;

	@Override
	@Transactional
	public List<SubscriberCha> saveSubscriberCha(Iterable<SubscriberCha> subscriberChas) {
		// Only the first element's subscriberId decides which rows are deleted; with empty input
		// or a null id, nothing is deleted.
		Iterator<SubscriberCha> iterator = subscriberChas.iterator();
		if(iterator.hasNext()){
			SubscriberCha subscriberCha = iterator.next();
			if(subscriberCha.getSubscriberId() != null){
				subscriberChaRepository.deleteBySubscriberId(subscriberCha.getSubscriberId());
			}
		}
		return subscriberChaRepository.save(subscriberChas);
	}

	@Override
	@Transactional
	public List<SubscriberCha> saveSubscriberCha(Long aggregateId,Iterable<SubscriberCha> subscriberChas) {
		// Without an aggregateId the items are saved as given, and nothing is deleted.
		if(null == aggregateId)
		return subscriberChaRepository.save(subscriberChas);
		
		// Each item gets the id first, then the old rows are deleted, then the new ones are saved,
		// so the saved set replaces the old one.
		subscriberChas.forEach(subscriberCha->subscriberCha.setSubscriberId(aggregateId));
		subscriberChaRepository.deleteBySubscriberId(aggregateId);
		return subscriberChaRepository.save(subscriberChas);
	}
}
