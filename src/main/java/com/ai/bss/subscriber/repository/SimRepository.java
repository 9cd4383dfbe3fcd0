/*
 * Spring Data repository for SIMs, with a finder derived from iccid.
 */
package com.ai.bss.subscriber.repository;

import com.ai.bss.subscriber.model.Sim;

import org.springframework.data.repository.CrudRepository;

public interface SimRepository extends CrudRepository<Sim, Long> {

	/**
	 * Answers a single SIM, so two SIMs sharing an iccid make Spring Data throw.
	 */
	Sim findByIccid(String iccid);
}
