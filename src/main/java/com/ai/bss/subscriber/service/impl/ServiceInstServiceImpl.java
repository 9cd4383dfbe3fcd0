/*
 * Wraps ServiceInstRepository with create, modify, remove and lookup by servInstId; the create,
 * modify and remove methods each run in a transaction.
 */
package com.ai.bss.subscriber.service.impl;

import com.ai.bss.infrastructure.util.CommonUtils;
import com.ai.bss.subscriber.model.ServiceInst;
import com.ai.bss.subscriber.repository.ServiceInstRepository;
import com.ai.bss.subscriber.service.ServiceInstService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ServiceInstServiceImpl implements ServiceInstService {
	
	@Autowired
	ServiceInstRepository serviceInstRepository;

	@Override
	@Transactional
	public ServiceInst createServiceInst(ServiceInst serviceInst) {
		return serviceInstRepository.save(serviceInst);
	}

	@Override
	@Transactional
	public ServiceInst modifyServiceInst(ServiceInst serviceInst) {
		// Loads the stored row by id, copies the incoming fields onto it with
		// CommonUtils.copyEntityProperties, and saves the loaded entity rather than the argument.
		Long servInstId = serviceInst.getServInstId();
		ServiceInst serviceInstOld = queryByServInstId(servInstId);
		CommonUtils.copyEntityProperties(serviceInst, serviceInstOld);
		return serviceInstRepository.save(serviceInstOld);
	}

	@Override
	@Transactional
	public void removeServiceInst(Long servInstId) {
		serviceInstRepository.delete(servInstId);
		
	}

	@Override
	public ServiceInst queryByServInstId(Long servInstId) {
		// Returns null when no row has this id.
		return serviceInstRepository.findOne(servInstId);
	}

}
