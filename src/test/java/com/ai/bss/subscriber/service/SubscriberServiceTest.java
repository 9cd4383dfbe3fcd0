/*
 * Checks the subscriber service's searches against three stored subscribers: paged and unpaged
 * searches by customer, card number and states, and the lookups that answer one subscriber.
 * Results come newest first, and a card number is matched against iccid, imsi or access number by
 * its length. The data is rebuilt before every test, clearing SIMs and service instances before
 * subscribers.
 */
package com.ai.bss.subscriber.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.subscriber.model.Subscriber;
import com.ai.bss.subscriber.repository.ServiceInstRepository;
import com.ai.bss.subscriber.repository.SimRepository;
import com.ai.bss.subscriber.repository.SubscriberRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class SubscriberServiceTest {

	private static final String ICCID = "89860000000000000601";

	private static final String IMSI = "460000000000601";

	@Autowired
	private SubscriberService subscriberService;

	@Autowired
	private SubscriberRepository subscriberRepository;

	@Autowired
	private SimRepository simRepository;

	@Autowired
	private ServiceInstRepository serviceInstRepository;

	private Subscriber first, second, third;

	/**
	 * The third shares the first's iccid and imsi.
	 */
	@Before
	public void makeSubscribers() {
		simRepository.deleteAll();
		serviceInstRepository.deleteAll();
		subscriberRepository.deleteAll();
		// first is customer 1 with res 1 and mgmt 03, second is customer 2 with res 2, mgmt 04 and
		// a 13-digit number, and third is customer 1 with res 1 and mgmt 04.
		first = subscriber(1L, ICCID, IMSI, "13800000601", "1", "03");
		second = subscriber(2L, "89860000000000000602", "460000000000602", "1380000000602", "2", "04");
		third = subscriber(1L, ICCID, IMSI, "13800000603", "1", "04");
	}

	private Subscriber subscriber(Long customerId, String iccid, String imsi, String accessNumber, String resState, String mgmtState) {
		Subscriber subscriber = new Subscriber();
		subscriber.setCustomerId(customerId);
		subscriber.setLastICCID(iccid);
		subscriber.setImsi(imsi);
		subscriber.setAccessNumber(accessNumber);
		subscriber.setResState(resState);
		subscriber.setMgmtState(mgmtState);
		return subscriberService.saveSubscriber(subscriber);
	}

	private static List<Long> ids(List<Subscriber> subscribers) {
		List<Long> ids = new ArrayList<>();
		for (Subscriber subscriber : subscribers) {
			ids.add(subscriber.getSubscriberId());
		}
		return ids;
	}

	/**
	 * Page numbers start at 0, and each page holds two.
	 */
	private static PageInfo page(int pageNumber) {
		PageInfo pageInfo = new PageInfo();
		pageInfo.setPageNumber(pageNumber);
		pageInfo.setPageSize(2);
		return pageInfo;
	}

	private List<Long> findAll(List<Long> customerIds, String cardNo, String resState, String mgmtState) {
		return ids(subscriberService.findAllSubscribersByCustomer(customerIds, cardNo, resState, mgmtState, false));
	}

	@Test
	public void findSubscribersByCustomerAnswersThePageNewestFirstWithTheTotal() {
		PageInfo pageInfo = page(0);
		// Customers 1 and 2 hold all three subscribers. Page 0 has the newest two, third and
		// second, and the total of 3 is written back into the PageInfo passed in.
		List<Subscriber> page = subscriberService.findSubscribersByCustomer(Arrays.asList(1L, 2L), null, pageInfo, null, null, false);
		assertEquals(Arrays.asList(third.getSubscriberId(), second.getSubscriberId()), ids(page));
		assertEquals(3, pageInfo.getTotalNumber());
		pageInfo = page(1);
		// Of customer 1's two subscribers, only third has mgmt 04, so the total is 1 and page 1 is
		// empty.
		page = subscriberService.findSubscribersByCustomer(Arrays.asList(1L), null, pageInfo, null, "04", false);
		assertEquals(0, page.size());
		assertEquals(1, pageInfo.getTotalNumber());
	}

	@Test
	public void findAllSubscribersByCustomerFiltersByCardNumberKindAndStates() {
		assertEquals(Arrays.asList(third.getSubscriberId(), first.getSubscriberId()), findAll(Arrays.asList(1L), null, null, null));
		// A 20-character card number is taken as an iccid and matches first and third.
		assertEquals(Arrays.asList(third.getSubscriberId(), first.getSubscriberId()), findAll(null, ICCID, null, null));
		// Fifteen characters is an imsi; 11 and 13 characters are access numbers.
		assertEquals(Arrays.asList(second.getSubscriberId()), findAll(null, "460000000000602", null, null));
		assertEquals(Arrays.asList(first.getSubscriberId()), findAll(null, "13800000601", null, null));
		assertEquals(Arrays.asList(second.getSubscriberId()), findAll(null, "1380000000602", null, null));
		// All filters combine: IMSI gives first and third, resState 1 keeps both, and mgmt 04
		// leaves third.
		assertEquals(Arrays.asList(third.getSubscriberId()), findAll(Arrays.asList(1L, 2L), IMSI, "1", "04"));
		// second, customer 2's only subscriber, has resState 2.
		assertEquals(Arrays.asList(), findAll(Arrays.asList(2L), null, "1", null));
	}

	@Test(expected = BaseException.class)
	public void refusesACardNumberOfAnotherLength() {
		// Six characters fits none of 20, 15, 11 or 13, so the search throws BaseException.
		findAll(null, "123456", null, null);
	}

	@Test
	public void looksSubscribersUpByTheirIdentifiers() {
		// All given values must hold, so the same number with only customer 2 below answers
		// nothing.
		assertEquals(Arrays.asList(first.getSubscriberId()), ids(subscriberService.findSubscriberByCustIdsAndAccessNumAndImsiAndIccid(
				new Long[] {1L, 2L}, "13800000601", IMSI, ICCID)));
		assertEquals(Arrays.asList(), ids(subscriberService.findSubscriberByCustIdsAndAccessNumAndImsiAndIccid(
				new Long[] {2L}, "13800000601", null, null)));
		// Null arguments leave their field unfiltered, so IMSI and ICCID alone match first and
		// third.
		assertEquals(2, subscriberService.findSubscriberByCustIdsAndAccessNumAndImsiAndIccid(null, null, IMSI, ICCID).size());
		assertEquals(second.getSubscriberId(), subscriberService.findSubscriberByLastIccid("89860000000000000602").getSubscriberId());
		// The single lookups answer null both when no subscriber matches and when two share the
		// value, as first and third do.
		assertNull(subscriberService.findSubscriberByLastIccid(ICCID));
		assertNull(subscriberService.findSubscriberByLastIccid("89860000000000000699"));
		assertEquals(second.getSubscriberId(), subscriberService.findSubscriberByImsi("460000000000602").getSubscriberId());
		assertNull(subscriberService.findSubscriberByImsi(IMSI));
		assertNull(subscriberService.findSubscriberByImsi("460000000000699"));
		assertEquals(third.getSubscriberId(), subscriberService.findSubscriberByAccessNumber("13800000603").getSubscriberId());
		assertNull(subscriberService.findSubscriberByAccessNumber("13800000699"));
	}
}
