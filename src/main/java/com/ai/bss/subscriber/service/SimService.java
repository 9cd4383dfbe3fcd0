/*
 * CRUD contract for SIMs, with lookups by resource ID or by ICCID.
 */
package com.ai.bss.subscriber.service;

import com.ai.bss.subscriber.model.Sim;

public interface SimService {

	Sim createSim(Sim sim);

	Sim modifySim(Sim sim);

	void removeSim(Long resourceId);
	
	Sim findByResourceId(Long resourceId);
	
	Sim findByIccid(String iccid);
	

}
