/*
 * Create, modify, remove and lookup operations for service instances, keyed by a Long ID.
 */
package com.ai.bss.subscriber.service;

import com.ai.bss.subscriber.model.ServiceInst;

public interface ServiceInstService {

	ServiceInst createServiceInst(ServiceInst servInst);

	ServiceInst modifyServiceInst(ServiceInst servInst);

	void removeServiceInst(Long servInstId);

	ServiceInst queryByServInstId(Long servInstId);

}
