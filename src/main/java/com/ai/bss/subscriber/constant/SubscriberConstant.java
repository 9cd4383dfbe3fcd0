package com.ai.bss.subscriber.constant;

public class SubscriberConstant {

	//Subscriber status base entity ID
	public static final Long SUBSCRIBER_STATUS_ID = 203004L;
	//Lifecycle status base entity ID
	public static final Long LIFECYCLE_STATUS_ID = 203005L;

	/**
	 * Card number type codes for ICCID, IMSI and MSISDN, held as strings; each must stay distinct.
	 */
	public static final String CARD_NO_TYPE_ICCID="1";
	public static final String CARD_NO_TYPE_IMSI="2";
	public static final String CARD_NO_TYPE_MSISDN="3";
}
