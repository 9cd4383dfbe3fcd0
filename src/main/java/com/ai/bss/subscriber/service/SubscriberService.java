/*
 * Contract for storing and finding subscribers: customer-scoped searches with and without paging,
 * a paged search by SIM, a search by service instance, single-result lookups by ICCID, access
 * number or IMSI, and filterSubscriber, which turns entities into maps. SubscriberController runs
 * findSubscribersBySim and then filterSubscriber on the page content.
 */
package com.ai.bss.subscriber.service;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.subscriber.model.ServiceInst;
import com.ai.bss.subscriber.model.Sim;
import com.ai.bss.subscriber.model.Subscriber;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;

public interface SubscriberService {

	Subscriber saveSubscriber(Subscriber subscriber);

	List<Subscriber> findSubscribersByCustomer(Iterable<Long> customerId, String cardNo, PageInfo pageInfo, String resStatus, String mgmtStatus, boolean incChildCustomer);
    List<Subscriber> findAllSubscribersByCustomer(Iterable<Long> customerId, String cardNo, String resStatus, String mgmtStatus,boolean incChildCustomer);
    Page<Subscriber> findSubscribersBySim(Sim sim, Subscriber subscriber,int pageNumber,int pageSize) throws Exception;
    List<Subscriber> findSubscribersByServicei(ServiceInst serviceInst,Sim sim);
	Subscriber findSubscriberByLastIccid(String lastIccid);
	Subscriber findSubscriberByAccessNumber(String accessNumber);
	Subscriber findSubscriberByImsi(String imsi);
    List<Subscriber> findSubscriberByCustIdsAndAccessNumAndImsiAndIccid(Long[] customerId, String accessNumber, String imsi, String iccid);

	/**
	 * Works on an already loaded list, such as one page's content from findSubscribersBySim.
	 */
	List<Map<String,Object>> filterSubscriber(List<Subscriber> subscribers);
}
