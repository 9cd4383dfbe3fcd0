/*
 * Exercises the subscriber search endpoints over three subscribers, their SIMs and their service
 * instances, rebuilt before every test through the real services. Each query posts a JSON filter
 * body, sometimes with customerId or mgmtState as a request parameter, and matches subscriber ids
 * in the JSON answer. findSubscriberBySim answers subscribers with nested sims and serviceInsts,
 * filterFindSubscriberBySim answers objects with keys of their own, and findSubscriberByServicei
 * also filters by service spec.
 */
package com.ai.bss.subscriber.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ai.bss.subscriber.model.ServiceInst;
import com.ai.bss.subscriber.model.Sim;
import com.ai.bss.subscriber.model.Subscriber;
import com.ai.bss.subscriber.repository.ServiceInstRepository;
import com.ai.bss.subscriber.repository.SimRepository;
import com.ai.bss.subscriber.repository.SubscriberRepository;
import com.ai.bss.subscriber.service.ServiceInstService;
import com.ai.bss.subscriber.service.SimService;
import com.ai.bss.subscriber.service.SubscriberService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class SubscriberControllerTest {

	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private SubscriberService subscriberService;

	@Autowired
	private SimService simService;

	@Autowired
	private ServiceInstService serviceInstService;

	@Autowired
	private SubscriberRepository subscriberRepository;

	@Autowired
	private SimRepository simRepository;

	@Autowired
	private ServiceInstRepository serviceInstRepository;

	/**
	 * Set again by makeSubscribers before each test, since the ids are generated anew on every
	 * save.
	 */
	private Long a, b, c;

	/**
	 * Resource id of A's first SIM, used as the resourceId filter.
	 */
	private Long simOfA;

	/**
	 * A with two SIMs and two service instances, B with one of each, C (made first, so that
	 * subscriber and SIM ids differ) with neither.
	 */
	@Before
	public void makeSubscribers() {
		// SIMs and service instances hold the reference to their subscriber, so they are removed
		// before the subscribers.
		simRepository.deleteAll();
		serviceInstRepository.deleteAll();
		subscriberRepository.deleteAll();
		c = subscriber(1001L, "03").getSubscriberId();
		Subscriber subscriberA = subscriber(1001L, "01");
		Subscriber subscriberB = subscriber(1002L, "02");
		a = subscriberA.getSubscriberId();
		b = subscriberB.getSubscriberId();
		// As resState and mgmtState, A's SIMs are 1/03 and 3/05 and B's is 2/04; these pairs
		// decide the state filters below.
		simOfA = sim(subscriberA, "89860000000000000001", "1", "03").getResourceId();
		sim(subscriberB, "89860000000000000002", "2", "04");
		sim(subscriberA, "89860000000000000003", "3", "05");
		// Specs 7 and 9 belong to A and 8 to B; no instance has spec 0.
		serviceInst(subscriberA, 7L);
		serviceInst(subscriberA, 9L);
		serviceInst(subscriberB, 8L);
	}

	private Subscriber subscriber(Long customerId, String lifeCycleStatus) {
		Subscriber subscriber = new Subscriber();
		subscriber.setCustomerId(customerId);
		subscriber.setLifeCycleStatus(lifeCycleStatus);
		return subscriberService.saveSubscriber(subscriber);
	}

	private Sim sim(Subscriber subscriber, String iccid, String resState, String mgmtState) {
		Sim sim = new Sim();
		// Setting the SIM's subscriber is what stores the link, since the subscriber's sims list
		// is mapped by this field.
		sim.setSubscriber(subscriber);
		sim.setIccid(iccid);
		sim.setResState(resState);
		sim.setMgmtState(mgmtState);
		return simService.createSim(sim);
	}

	private void serviceInst(Subscriber subscriber, Long serviceSpecId) {
		ServiceInst serviceInst = new ServiceInst();
		serviceInst.setSubscriber(subscriber);
		serviceInst.setServiceSpecId(serviceSpecId);
		serviceInst.setServiceSpecName("spec" + serviceSpecId);
		serviceInst.setServiceStatus("1");
		serviceInstService.createServiceInst(serviceInst);
	}

	/**
	 * Posts the body as JSON and expects 200 before the caller's matchers run.
	 */
	private ResultActions query(String url, String body) throws Exception {
		return mockMvc.perform(MockMvcRequestBuilders.post(url)
				.contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk());
	}

	/**
	 * JsonPath reads these small JSON numbers as Integer, so the Long ids are converted for the
	 * matchers to compare equal.
	 */
	private static Integer[] ids(Long... ids) {
		Integer[] result = new Integer[ids.length];
		for (int i = 0; i < ids.length; i++) {
			result[i] = ids[i].intValue();
		}
		return result;
	}

	@Test
	public void findSubscriberBySimAnswersTheFirstPageOfTwo() throws Exception {
		// An empty filter answers c then b, a page of two rather than all three subscribers.
		query("/findSubscriberBySim", "{}").andExpect(jsonPath("$[*].subscriberId", contains(ids(c, b))));
		// The iccid filter matches part of a value: 0000000001 lies inside A's first SIM's
		// 89860000000000000001. sims[0] is that SIM and serviceInsts[0] the spec 7 instance.
		query("/findSubscriberBySim", "{\"iccid\":\"0000000001\"}")
				.andExpect(jsonPath("$[*].subscriberId", contains(ids(a))))
				.andExpect(jsonPath("$[0].sims[0].iccid").value("89860000000000000001"))
				.andExpect(jsonPath("$[0].serviceInsts[0].serviceSpecId").value(7));
	}

	@Test
	public void findSubscriberBySimFilters() throws Exception {
		query("/findSubscriberBySim", "{\"resourceId\":" + simOfA + "}").andExpect(jsonPath("$[*].subscriberId", contains(ids(a))));
		// 8986 begins every iccid, so the customer parameter decides: 1001 leaves A and C, and C
		// drops out for having no SIM.
		query("/findSubscriberBySim?customerId=1001", "{\"iccid\":\"8986\"}").andExpect(jsonPath("$[*].subscriberId", contains(ids(a))));
		query("/findSubscriberBySim?customerId=1002", "{}").andExpect(jsonPath("$[*].subscriberId", contains(ids(b))));
		query("/findSubscriberBySim", "{\"resState\":\"2\"}").andExpect(jsonPath("$[*].subscriberId", contains(ids(b))));
		// Both states must match: 03 with 1 fits A's first SIM, while 03 with 2 fits no SIM.
		query("/findSubscriberBySim", "{\"mgmtState\":\"03\",\"resState\":\"1\"}").andExpect(jsonPath("$[*].subscriberId", contains(ids(a))));
		query("/findSubscriberBySim", "{\"mgmtState\":\"03\",\"resState\":\"2\"}").andExpect(jsonPath("$", empty()));
	}

	@Test
	public void filterFindSubscriberBySimAnswersMaps() throws Exception {
		// The keys are used as they stand. lifyCycleStatus carries A's subscriber lifecycle status
		// 01, iccId and mgmtState come from the SIM, and the service entry is A's spec 7 instance.
		query("/filterFindSubscriberBySim", "{\"iccid\":\"0000000001\"}")
				.andExpect(jsonPath("$[0].customerId").value(1001))
				.andExpect(jsonPath("$[0].subscriberId").value(a.intValue()))
				.andExpect(jsonPath("$[0].sims[0].lifyCycleStatus").value("01"))
				.andExpect(jsonPath("$[0].sims[0].iccId").value("89860000000000000001"))
				.andExpect(jsonPath("$[0].sims[0].mgmtState").value("03"))
				.andExpect(jsonPath("$[0].service[0].specId").value(7))
				.andExpect(jsonPath("$[0].service[0].specName").value("spec7"))
				.andExpect(jsonPath("$[0].service[0].serviceStatus").value("1"));
	}

	@Test
	public void findSubscriberByServiceiFilters() throws Exception {
		query("/findSubscriberByServicei", "{\"serviceSpecId\":7}").andExpect(jsonPath("$[*].subscriberId", contains(ids(a))));
		// Spec 0 matches B although no instance has spec 0, so here it acts as no spec filter and
		// mgmtState 04 picks B's SIM. With spec 7, which only A has, nothing fits.
		query("/findSubscriberByServicei?mgmtState=04", "{\"serviceSpecId\":0}").andExpect(jsonPath("$[*].subscriberId", contains(ids(b))));
		query("/findSubscriberByServicei?mgmtState=04", "{\"serviceSpecId\":7}").andExpect(jsonPath("$", empty()));
		// An empty body answers all three, including C with neither SIM nor service, so order is
		// not checked.
		query("/findSubscriberByServicei", "{}").andExpect(jsonPath("$[*].subscriberId", containsInAnyOrder(ids(a, b, c))));
	}
}
