/*
 * Serves subscriber lookups over POST, binding the main criteria from the JSON body and the second
 * argument from request parameters, then delegating to SubscriberService. Two endpoints search by
 * SIM and one by service instance; the filtered SIM variant runs the same paged search and then
 * passes the page content through filterSubscriber to get maps instead of entities.
 */
package com.ai.bss.subscriber.controller;

import com.ai.bss.subscriber.model.ServiceInst;
import com.ai.bss.subscriber.model.Sim;
import com.ai.bss.subscriber.model.Subscriber;
import com.ai.bss.subscriber.service.SubscriberService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Subscriber Controller
 */
@Controller
public class SubscriberController {

	@Autowired
	SubscriberService subscriberService;


	@ResponseBody
	@RequestMapping(value = "/findSubscriberBySim",method = RequestMethod.POST)
	public List<Subscriber> findSubscriberBySim(@RequestBody Sim param,Subscriber sub) throws Exception{
		// Only the first page, holding at most two subscribers, is ever returned, and getContent
		// drops the paging details.
		int pageNumber=0;
		int pageSize=2;
		System.out.println(param);
		return subscriberService.findSubscribersBySim(param,sub,pageNumber,pageSize).getContent();
	}
	@ResponseBody
	@RequestMapping(value = "/findSubscriberByServicei",method = RequestMethod.POST)
	public List<Subscriber> findSubscriberByServicei(@RequestBody ServiceInst param,Sim sim) throws Exception{
		System.out.println(param);
		// This lookup takes no paging arguments and returns the service's list as it comes.
		return subscriberService.findSubscribersByServicei(param,sim);
	}

	/**
	 * Finds subscribers by SIM and returns them in filtered form
	 */
	@ResponseBody
	@RequestMapping(value = "/filterFindSubscriberBySim",method = RequestMethod.POST)
	public List<Map<String,Object>> filterFindSubscriberBySim(@RequestBody Sim param,Subscriber sub) throws Exception {
		System.out.println(param);
		int pageNumber = 0;
		// Same first page of at most two as findSubscriberBySim, so the filtered output never
		// holds more than two maps.
		int pageSize = 2;
		List<Subscriber> subList = subscriberService.findSubscribersBySim(param, sub, pageNumber, pageSize).getContent();
		return subscriberService.filterSubscriber(subList);
	}


}
