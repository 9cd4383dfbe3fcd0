/*
 * Stores one value per characteristic spec and subscriber as a flat row. subscriberId is a plain
 * number, not a relation, so the repository finds and deletes a subscriber's values by it. The
 * view-model tests save values for ids such as 501 without storing any subscriber.
 */
package com.ai.bss.subscriber.model;

import com.ai.abc.jpa.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * One characteristic value of a subscriber.
 */
@Entity
public class SubscriberCha extends AbstractEntity {

	@Id
	@GeneratedValue
	private Long id;

	private Long subscriberId;

	private Long chaSpecId;

	private String value;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(Long subscriberId) {
		this.subscriberId = subscriberId;
	}

	public Long getChaSpecId() {
		return chaSpecId;
	}

	public void setChaSpecId(Long chaSpecId) {
		this.chaSpecId = chaSpecId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
