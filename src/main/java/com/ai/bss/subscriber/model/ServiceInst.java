/*
 * JPA entity for one service instance: a service spec id and name with a status string, optionally
 * owned by a subscriber. The id is generated on the first save, so it is null on a new object. The
 * service tests set it on an otherwise empty object to name the row a modification changes.
 */
package com.ai.bss.subscriber.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class ServiceInst {

	@Id
	@GeneratedValue
	private Long servInstId;

	private Long serviceSpecId;

	private String serviceSpecName;

	private String serviceStatus;

	// Left out of the JSON, as Sim's subscriber is.
	@JsonIgnore
	@ManyToOne
	private Subscriber subscriber;

	public Long getServInstId() {
		return servInstId;
	}

	public void setServInstId(Long servInstId) {
		this.servInstId = servInstId;
	}

	public Long getServiceSpecId() {
		return serviceSpecId;
	}

	public void setServiceSpecId(Long serviceSpecId) {
		this.serviceSpecId = serviceSpecId;
	}

	public String getServiceSpecName() {
		return serviceSpecName;
	}

	public void setServiceSpecName(String serviceSpecName) {
		this.serviceSpecName = serviceSpecName;
	}

	public String getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public Subscriber getSubscriber() {
		return subscriber;
	}

	/**
	 * This field owns the link. Subscriber.serviceInsts is mapped by it, so the join column is
	 * written from here, and adding an instance to that list alone stores no link.
	 */
	public void setSubscriber(Subscriber subscriber) {
		this.subscriber = subscriber;
	}
}
