/*
 * Finders derived from property names answer lists, because iccid, imsi and access number can be
 * shared by several subscribers. JpaSpecificationExecutor adds queries built from Specifications.
 */
package com.ai.bss.subscriber.repository;

import com.ai.bss.subscriber.model.Subscriber;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface SubscriberRepository extends JpaRepository<Subscriber, Long>, JpaSpecificationExecutor<Subscriber> {

	List<Subscriber> findByLastICCID(String lastICCID);

	List<Subscriber> findByAccessNumber(String accessNumber);

	List<Subscriber> findByImsi(String imsi);
}
