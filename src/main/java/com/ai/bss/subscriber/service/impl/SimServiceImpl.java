/*
 * Wraps SimRepository for SIMs keyed by resourceId, with a lookup by iccid used to find an
 * existing card; the create, modify and remove methods run in transactions.
 */
package com.ai.bss.subscriber.service.impl;

import com.ai.bss.infrastructure.util.CommonUtils;
import com.ai.bss.subscriber.model.Sim;
import com.ai.bss.subscriber.repository.SimRepository;
import com.ai.bss.subscriber.service.SimService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SimServiceImpl implements SimService {
	
	@Autowired
	SimRepository simRepository;

	@Override
	@Transactional
	public Sim createSim(Sim sim) {
		return simRepository.save(sim);
	}

	@Override
	@Transactional
	public Sim modifySim(Sim sim) {
		// Loads the stored SIM by resourceId, copies the incoming fields onto it, and saves that
		// loaded entity, not the argument.
		Long resourceId = sim.getResourceId();
		Sim simOld = findByResourceId(resourceId);
		CommonUtils.copyEntityProperties(sim, simOld);
		return simRepository.save(simOld);
	}

	@Override
	@Transactional
	public void removeSim(Long resourceId) {
		simRepository.delete(resourceId);
		
	}

	@Override
	public Sim findByResourceId(Long resourceId) {
		return simRepository.findOne(resourceId);
	}

	@Override
	public Sim findByIccid(String iccid) {
		return simRepository.findByIccid(iccid);
	}

}
