package com.ai.bss.subscriber.repository;

import com.ai.bss.subscriber.model.SubscriberCha;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SubscriberChaRepository extends JpaRepository<SubscriberCha, Long> {

	/**
	 * A raw List, so that the view-model callbacks can take it as a list of their own entity type.
	 */
	@SuppressWarnings("rawtypes")
	List findBySubscriberId(Long subscriberId);

	void deleteBySubscriberId(Long subscriberId);
}
