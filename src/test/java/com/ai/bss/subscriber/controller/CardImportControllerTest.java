/*
 * Drives the card import endpoint end to end. Each test uploads a CSV built from a fixed header
 * plus rows, then checks the JSON summary and, through spies on the import log services, each
 * row's failure reason in row order. The spies run the real services while recording calls; the
 * customer lookup is also made to throw in one test. Stored subscribers and SIMs are read back
 * through the repository and the SIM service.
 */
package com.ai.bss.subscriber.controller;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ai.bss.business.importlog.model.ImportLog;
import com.ai.bss.business.importlog.model.ImportLogDetail;
import com.ai.bss.business.importlog.service.ImportLogDetailService;
import com.ai.bss.business.importlog.service.ImportLogService;
import com.ai.bss.customer.service.CustomerService;
import com.ai.bss.subscriber.model.Sim;
import com.ai.bss.subscriber.model.Subscriber;
import com.ai.bss.subscriber.repository.SubscriberRepository;
import com.ai.bss.subscriber.service.SimService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class CardImportControllerTest {

	/**
	 * Eleven columns. A row with another field count is refused, as the ten-field rows in the
	 * tests are.
	 */
	private static final String HEADER = "客户标识,iccid,imsi,msisdn,用户状态,生命周期状态,卡管理状态,卡资源状态,核心网同步,计费号码,备注";

	@Autowired
	private MockMvc mockMvc;

	@SpyBean
	private ImportLogDetailService importLogDetailService;

	@SpyBean
	private ImportLogService importLogService;

	@SpyBean
	private CustomerService customerService;

	@Autowired
	private SubscriberRepository subscriberRepository;

	@Autowired
	private SimService simService;

	/**
	 * Prefixes the header, joins the rows with newlines and uploads them as the multipart part
	 * named file. Every call expects 200 even when rows fail, because the outcome travels in the
	 * JSON body's success flag, counts and status.
	 */
	private ResultActions importRows(String... rows) throws Exception {
		String csv = HEADER + "\n" + String.join("\n", rows);
		MockMultipartFile file = new MockMultipartFile("file", "cards.csv", "text/csv", csv.getBytes("UTF-8"));
		return mockMvc.perform(fileUpload("/cmp/importCardInfo").file(file)).andExpect(status().isOk());
	}

	/**
	 * The failure reason of each row, in order; "" for a row that was imported.
	 */
	private List<String> failedReasons() {
		// The captor collects every detail saved during the test in call order. Entries from an
		// earlier import in the same test come first, as the empty first reason in the re-import
		// test shows.
		ArgumentCaptor<ImportLogDetail> details = ArgumentCaptor.forClass(ImportLogDetail.class);
		verify(importLogDetailService, atLeastOnce()).saveImportLogDetail(details.capture());
		List<String> reasons = new ArrayList<>();
		for (ImportLogDetail detail : details.getAllValues()) {
			reasons.add(detail.getFailedReason());
		}
		return reasons;
	}

	@Test
	public void importsGoodRowsAndUpdatesThemOnASecondImport() throws Exception {
		// Rows 0 and 1 have all 11 fields, row 1 with a 13-digit msisdn; row 2 has only ten. The
		// first import therefore answers total 3, success 2, failed 1 and status 1, status being 1
		// once any row fails.
		String[] rows = {"1001,89860000000000000101,460000000000101,13800000101,01,02,03,1,,,first",
				"1002,89860000000000000102,460000000000102,1380000000102,,,,,,,",
				"1001,89860000000000000103,460000000000103,13800000103,,,,,,"};
		importRows(rows).andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.data.totalCount").value(3))
				.andExpect(jsonPath("$.data.successCount").value(2))
				.andExpect(jsonPath("$.data.failedCount").value(1))
				.andExpect(jsonPath("$.data.status").value("1"));
		// Re-sends row 0, and row 1 with subscriber status 05. Both succeed, so status is 0, and
		// the checks below show row 1 updated its existing subscriber instead of adding a second.
		importRows(rows[0], "1002,89860000000000000102,460000000000102,1380000000102,05,,,,,,")
				.andExpect(jsonPath("$.data.successCount").value(2))
				.andExpect(jsonPath("$.data.status").value("0"));

		List<Subscriber> subscribers = subscriberRepository.findByAccessNumber("1380000000102");
		assertEquals(1, subscribers.size());
		assertEquals("05", subscribers.get(0).getSubscriberStatus());
		// Blank lifecycle, card management and resource columns are stored as 00, 00 and 0, while
		// row 0's explicit 03 stays on its own SIM.
		assertEquals("00", subscribers.get(0).getLifeCycleStatus());
		Sim sim = simService.findByIccid("89860000000000000102");
		// The SIM is linked, by id, to the subscriber its row created.
		assertEquals(subscribers.get(0).getSubscriberId(), sim.getSubscriber().getSubscriberId());
		assertEquals("00", sim.getMgmtState());
		assertEquals("0", sim.getResState());
		assertEquals("03", simService.findByIccid("89860000000000000101").getMgmtState());
	}

	@Test
	public void failsEachBadRowWithItsReason() throws Exception {
		// In order, the rows have ten fields, a blank customer id, customer 9999 that the lookup
		// does not find, a blank iccid, an 18-character iccid, a 15-character iccid, an
		// 11-character imsi and a 15-character msisdn. Each row fails with its own reason.
		importRows("1001,89860000000000000201,460000000000201,13800000201,,,,,,",
				",89860000000000000202,460000000000202,13800000202,,,,,,,",
				"9999,89860000000000000203,460000000000203,13800000203,,,,,,,",
				"1001,,460000000000204,13800000204,,,,,,,",
				"1001,898600000000000205,460000000000205,13800000205,,,,,,,",
				"1001,460000000000206,460000000000206,13800000206,,,,,,,",
				"1001,89860000000000000207,13800000207,13800000207,,,,,,,",
				"1001,89860000000000000208,460000000000208,460000000000208,,,,,,,")
				.andExpect(jsonPath("$.data.failedCount").value(8));
		// The 18-character iccid gets the general card number format reason, while the
		// 15-character one gets the specific iccid length reason.
		assertEquals(Arrays.asList("csv文件格式不对，文件内容必须为11列", "customerId必传", "customerId不存在", "iccid必传",
				"cardNo输入格式不对，imsi为15位长度字符，iccid为20位长度字符，msisdn为11位或者13位长度字符。", "iccid长度必须为20位",
				"imsi长度必须为15位", "msisdn长度必须为11位或者13位"), failedReasons());
		ArgumentCaptor<ImportLog> logs = ArgumentCaptor.forClass(ImportLog.class);
		verify(importLogService, atLeastOnce()).saveImportLog(logs.capture());
		// getValue is the last log saved; its status is 1 because rows failed, against 0 for an
		// import with no failures.
		assertEquals("1", logs.getValue().getStatus());
	}

	@Test
	public void failsARowWhoseErrorHasNoMessage() throws Exception {
		// The spy throws an exception with a null message for customer 1002. That row still counts
		// as failed and the next row is imported, so one row's error does not stop the file.
		doThrow(new IllegalStateException()).when(customerService).queryCustomerByCustomerId(1002L);
		importRows("1002,89860000000000000401,460000000000401,13800000401,,,,,,,",
				"1001,89860000000000000402,460000000000402,13800000402,,,,,,,")
				.andExpect(jsonPath("$.data.failedCount").value(1))
				.andExpect(jsonPath("$.data.successCount").value(1));
	}

	@Test
	public void reimportMustMatchTheStoredSubscriberAndSim() throws Exception {
		importRows("1001,89860000000000000301,460000000000301,13800000301,,,,,,,")
				.andExpect(jsonPath("$.data.successCount").value(1));
		// The stored subscriber has customer 1001 and iccid, imsi and msisdn ending 301. Each row
		// differs from it: another customer, another iccid, another imsi, and another imsi with
		// another msisdn. All four fail.
		importRows("1002,89860000000000000301,460000000000301,13800000301,,,,,,,",
				"1001,89860000000000000302,460000000000301,13800000301,,,,,,,",
				"1001,89860000000000000301,460000000000302,13800000301,,,,,,,",
				"1001,89860000000000000301,460000000000303,13800000303,,,,,,,")
				.andExpect(jsonPath("$.data.failedCount").value(4));
		// The leading empty reason is the successful row of the first import.
		assertEquals(Arrays.asList("", "customerId与用户的客户标识不一致", "iccid与用户的iccid不一致", "imsi与用户的imsi不一致", "用户标识不一致"),
				failedReasons());
	}
}
