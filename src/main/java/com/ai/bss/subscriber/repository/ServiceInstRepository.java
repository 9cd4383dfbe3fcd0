/*
 * Plain Spring Data CRUD access to service instances by their Long id.
 */
package com.ai.bss.subscriber.repository;

import com.ai.bss.subscriber.model.ServiceInst;

import org.springframework.data.repository.CrudRepository;

public interface ServiceInstRepository extends CrudRepository<ServiceInst, Long> {
}
