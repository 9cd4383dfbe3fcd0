/*
 * Runs the create, modify, find and remove cycle of the SIM and service instance services against
 * the database, with no subscriber attached. Each modification sends only the id and one changed
 * field. The checks show that stored fields the change leaves null keep their old values.
 */
package com.ai.bss.subscriber.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ai.bss.subscriber.model.ServiceInst;
import com.ai.bss.subscriber.model.Sim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class SimAndServiceInstServiceTest {

	@Autowired
	private SimService simService;

	@Autowired
	private ServiceInstService serviceInstService;

	@Test
	public void maintainsSimsKeepingWhatAModificationLeavesNull() {
		Sim sim = new Sim();
		sim.setIccid("89860000000000000701");
		sim.setResState("1");
		sim.setMgmtState("03");
		Long resourceId = simService.createSim(sim).getResourceId();

		// Only id and mgmtState are set; resState is null in the change and must stay 1.
		Sim change = new Sim();
		change.setResourceId(resourceId);
		change.setMgmtState("04");
		simService.modifySim(change);

		Sim stored = simService.findByIccid("89860000000000000701");
		assertEquals(resourceId, stored.getResourceId());
		assertEquals("04", stored.getMgmtState());
		assertEquals("1", stored.getResState());
		simService.removeSim(resourceId);
		// After removal, the lookup by resource id answers null.
		assertNull(simService.findByResourceId(resourceId));
	}

	@Test
	public void maintainsServiceInstsKeepingWhatAModificationLeavesNull() {
		ServiceInst serviceInst = new ServiceInst();
		serviceInst.setServiceSpecId(7L);
		serviceInst.setServiceSpecName("data");
		serviceInst.setServiceStatus("1");
		Long servInstId = serviceInstService.createServiceInst(serviceInst).getServInstId();

		// Only the status changes, to 2. Spec name and spec id, null in the change, keep data and
		// 7.
		ServiceInst change = new ServiceInst();
		change.setServInstId(servInstId);
		change.setServiceStatus("2");
		serviceInstService.modifyServiceInst(change);

		ServiceInst stored = serviceInstService.queryByServInstId(servInstId);
		assertEquals("2", stored.getServiceStatus());
		assertEquals("data", stored.getServiceSpecName());
		assertEquals(Long.valueOf(7L), stored.getServiceSpecId());
		serviceInstService.removeServiceInst(servInstId);
		// After removal, the lookup by id answers null.
		assertNull(serviceInstService.queryByServInstId(servInstId));
	}
}
