/*
 * JPA entity for a subscriber: its customer, spec, card identifiers (last iccid, imsi, access
 * number), status strings and remarks, plus the SIMs and service instances that point to it. The
 * card identifiers need not be unique. The repository finders answer lists, and the service's
 * single lookups answer null when two subscribers share a value. Both collections are serialised
 * with the subscriber, while their back references are not.
 */
package com.ai.bss.subscriber.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class Subscriber {

	@Id
	@GeneratedValue
	private Long subscriberId;

	private Long customerId;

	private Long specId;

	/**
	 * Subscriber searches take a 20-character card number as this field, 15 characters as imsi,
	 * and 11 or 13 as accessNumber.
	 */
	private String lastICCID;

	private String imsi;

	private String accessNumber;

	private String subscriberStatus;

	/**
	 * A card import row with this column blank stores 00.
	 */
	private String lifeCycleStatus;

	private String resState;

	private String mgmtState;

	private String remarks;

	/**
	 * Inverse side of Sim.subscriber: the list is filled when loaded, and adding a SIM here
	 * without setting its subscriber stores nothing. A new subscriber starts with an empty list,
	 * so the getter does not answer null before a save.
	 */
	@OneToMany(mappedBy = "subscriber")
	private List<Sim> sims = new ArrayList<>();

	@OneToMany(mappedBy = "subscriber")
	private List<ServiceInst> serviceInsts = new ArrayList<>();

	public Long getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(Long subscriberId) {
		this.subscriberId = subscriberId;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public Long getSpecId() {
		return specId;
	}

	public void setSpecId(Long specId) {
		this.specId = specId;
	}

	public String getLastICCID() {
		return lastICCID;
	}

	public void setLastICCID(String lastICCID) {
		this.lastICCID = lastICCID;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getAccessNumber() {
		return accessNumber;
	}

	public void setAccessNumber(String accessNumber) {
		this.accessNumber = accessNumber;
	}

	public String getSubscriberStatus() {
		return subscriberStatus;
	}

	public void setSubscriberStatus(String subscriberStatus) {
		this.subscriberStatus = subscriberStatus;
	}

	public String getLifeCycleStatus() {
		return lifeCycleStatus;
	}

	public void setLifeCycleStatus(String lifeCycleStatus) {
		this.lifeCycleStatus = lifeCycleStatus;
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

	public List<Sim> getSims() {
		return sims;
	}

	public void setSims(List<Sim> sims) {
		this.sims = sims;
	}

	public List<ServiceInst> getServiceInsts() {
		return serviceInsts;
	}

	public void setServiceInsts(List<ServiceInst> serviceInsts) {
		this.serviceInsts = serviceInsts;
	}
}
