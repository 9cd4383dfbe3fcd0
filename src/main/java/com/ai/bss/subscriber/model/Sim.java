/*
 * JPA entity for one SIM card: its iccid, resource and management states and remarks, with a
 * generated resource id and an optional owning subscriber. SIMs are looked up by iccid through the
 * repository or by resource id through the SIM service. The subscriber search endpoints filter on
 * the two state fields.
 */
package com.ai.bss.subscriber.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Sim {

	@Id
	@GeneratedValue
	private Long resourceId;

	/**
	 * The card import checks this value for a length of 20 characters before a SIM is stored.
	 */
	private String iccid;

	private String resState;

	private String mgmtState;

	private String remarks;

	// Left out of the JSON, so that a subscriber and its SIMs serialise without a loop.
	@JsonIgnore
	@ManyToOne
	public Subscriber subscriber;

	public Long getResourceId() {
		return resourceId;
	}

	public void setResourceId(Long resourceId) {
		this.resourceId = resourceId;
	}

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getResState() {
		return resState;
	}

	public void setResState(String resState) {
		this.resState = resState;
	}

	public String getMgmtState() {
		return mgmtState;
	}

	public void setMgmtState(String mgmtState) {
		this.mgmtState = mgmtState;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Subscriber getSubscriber() {
		return subscriber;
	}

	/**
	 * The subscriber's sims list is mapped by this field, so the link is saved only when it is set
	 * here, not when the SIM is only added to that list.
	 */
	public void setSubscriber(Subscriber subscriber) {
		this.subscriber = subscriber;
	}
}
