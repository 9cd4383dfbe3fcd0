/*
 * Imports a CSV of card records, creating or checking a subscriber and a SIM for each row, and
 * keeps an import log with a detail entry per row. importCardInfo reads every line with
 * getFileData, then saveCardInfo skips the header and, for each row, runs checkData,
 * generateSubsInfo and generateSimInfo in that order, because the SIM step links to the subscriber
 * the previous step saved. A failing row is caught, recorded as a detail with result "1" and
 * counted, and the loop moves on, so one bad row does not stop the rest. Log status "0" means
 * every row succeeded and "1" means at least one failed.
 */
package com.ai.bss.subscriber.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.bss.business.importlog.model.ImportLog;
import com.ai.bss.business.importlog.model.ImportLogDetail;
import com.ai.bss.business.importlog.service.ImportLogDetailService;
import com.ai.bss.business.importlog.service.ImportLogService;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.customer.service.CustomerService;
import com.ai.bss.subscriber.constant.SubscriberConstant;
import com.ai.bss.subscriber.model.Sim;
import com.ai.bss.subscriber.model.Subscriber;
import com.ai.bss.subscriber.service.CardImportService;
import com.ai.bss.subscriber.service.SimService;
import com.ai.bss.subscriber.service.SubscriberService;
import com.ai.bss.subscriber.util.CardUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class CardImportServiceImpl implements CardImportService{
	private static final Logger log = LoggerFactory.getLogger(CardImportServiceImpl.class);

	@Autowired
	private SimService simService;
	
	@Autowired
	private SubscriberService subscriberService;

	
	@Autowired
	CustomerService customerService;

	@Autowired
	private ImportLogService importLogService;
	
	@Autowired
	private ImportLogDetailService importLogDetailService;
	
	
	/**
	 * Runs in one Spring transaction; if the file cannot be read, getFileData throws before any
	 * row is processed.
	 */
	@Override
	@Transactional
	public ImportLog importCardInfo(MultipartFile file) {
		List<String> listCard = getFileData(file);
		return saveCardInfo(listCard, file.getOriginalFilename());
	}

	/**
	 * When the loop finishes, successCount plus failedCount equals totalCount, because each
	 * non-header row adds one to exactly one of them.
	 */
	private ImportLog saveCardInfo(List<String> dataList, String fileName) {
		// The header line is not counted, so a header plus 3 rows gives totalCount 3, and an empty file 0.
		Long totalCount = Math.max(dataList.size() -1L, 0L);
		// The first save creates the log row with zero counts, giving the logId that every detail
		// row points to. The same id is saved again after the loop with the final counts and status.
		Long logId = generateImportLog(null, fileName, totalCount, 0L, 0L, "0", "");
		long successCount =0L;
		long failedCount = 0L;
		
		if(dataList != null && !dataList.isEmpty()) {
			// dataList第0个元素是标题行
			for (int i = 1; i < dataList.size(); i++) {
				String data = dataList.get(i);

				// 获取每条记录
				try {
					// The -1 limit keeps trailing empty fields: a row whose last six columns are
					// empty still splits into 11 elements, while the default split would drop them
					// and fail the column check.
					String[] cardInfo = data.split(",",-1);

					// 判断数据正确性
					checkData(cardInfo);
					
					// 生成用户信息
					Subscriber subscriber = generateSubsInfo(cardInfo);

					// 生成卡信息
					generateSimInfo(cardInfo, subscriber);
					
					// 保存log detail
					generateImportDetailLog(logId, data, "0", "", "");
					// 成功+1
					successCount++;
				} catch (Exception ex) {
					// Any exception from validation, parsing or saving ends up here, including a
					// NumberFormatException from a non-numeric customer id, whose message becomes
					// the fail reason.
					log.error("saveCardInfo error: ", ex);

					// 失败，失败+1
					String errMsg = ex.getMessage();
					// Messages of 4000 characters or more are cut to their first 3998; a null
					// message is stored as null.
					if(errMsg != null && errMsg.length() >= 4000)
						errMsg = errMsg.substring(0, 3998);
					
					// 保存log detail
					generateImportDetailLog(logId, data, "1", errMsg, "");
					
					failedCount++;
				}
			}
		}
		
		// 更新log主表
		generateImportLog(logId, fileName, totalCount, successCount, failedCount, failedCount == 0L ? "0" : "1", "");

		// The returned log is built here, not read back. Its status, like the saved one, is "0"
		// only when no row failed, otherwise "1".
		ImportLog importLog = new ImportLog();
		importLog.setLogId(logId);
		importLog.setName(fileName);
		importLog.setTotalCount(totalCount);
		importLog.setSuccessCount(successCount);
		importLog.setFailedCount(failedCount);
		if (failedCount == 0L) {
			importLog.setStatus("0");
		} else {
			importLog.setStatus("1");
		}
		return importLog;
	}
	
	/**
	 * 生成导入执行日志
	 * @param logId
	 * @param fileName
	 * @param totalCount
	 * @param successCount
	 * @param failedCount
	 * @param status
	 * @param remarks
	 */
	private Long generateImportLog(Long logId, String fileName, Long totalCount,Long successCount, Long failedCount, String status, String remarks) {
		// With a null logId no id is set, and the id returned is taken from the entity that
		// saveImportLog gives back; passing that id on the second call targets the same log.
		// logType is set to "1" on every call.
		ImportLog importLog = new ImportLog();
		if(null != logId)
			importLog.setLogId(logId);
		importLog.setName(fileName);
		importLog.setLogType("1");
		importLog.setTotalCount(totalCount);
		importLog.setSuccessCount(successCount);
		importLog.setFailedCount(failedCount);
		importLog.setStatus(status);
		importLog.setRemarks(remarks);
		importLog = importLogService.saveImportLog(importLog);
		return importLog.getLogId();
	}
	
	/**
	 * 生成导入执行日志明细
	 * @param logId
	 * @param importData
	 * @param importResult
	 * @param failReason
	 * @param remarks
	 */
	private void generateImportDetailLog(Long logId, String importData, String importResult, String failReason, String remarks) {
		// Links the detail to its parent log through logId; importResult "0" marks a row that went
		// through and "1" a failed row with its reason.
		ImportLogDetail importLogDetail = new ImportLogDetail();
		importLogDetail.setLogId(logId);
		importLogDetail.setImportData(importData);
		importLogDetail.setImportResult(importResult);
		importLogDetail.setFailedReason(failReason);
		importLogDetail.setRemarks(remarks);
		importLogDetailService.saveImportLogDetail(importLogDetail);
	}
	/**
	 * 获取文件中数据
	 * @param file
	 * @return
	 */
	private List<String> getFileData(MultipartFile file) {
		// Collects every line as read, header included, with no trimming or blank-line filtering.
		List<String> dataList = new ArrayList<>();
		BufferedReader br = null;
		try {
			// Bytes are decoded as UTF-8 whatever the file's actual encoding.
			InputStreamReader reader = new InputStreamReader(file.getInputStream(), "UTF-8");//考虑到编码格式
			br = new BufferedReader(reader);
			String line = "";
			while ((line = br.readLine()) != null) {
				dataList.add(line);
			}
		} catch (Exception e) {
			log.error("getFileData exception: ", e);
			// On a read failure, a log with zero counts and status "1" is saved before throwing,
			// so the failed attempt is still recorded under the file name.
			generateImportLog(null, file.getOriginalFilename(), 0L, 0L, 0L, "1", "");
			throw new BaseException("读取文件数据失败：", e.getMessage());
		} finally {
			// The reader is closed on both the normal and the failing path; a close error is only
			// printed, not rethrown.
			if (br != null) {
				try {
					br.close();
					br = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return dataList;
	}
	
	/**
	 * 判断解析数据是否正确
	 * @param cardInfo
	 */
	private void checkData(String[] cardInfo) {
		/*csv文件格式：客户标识,iccid,imsi,msisdn,用户状态,生命周期状态,卡管理状态,卡资源状态,核心网同步,计费号码,备注*/
		if(cardInfo.length != 11) {
			throw new BaseException("csv文件格式不对，文件内容必须为11列");
		}
		
		// The column count has been checked, so the fixed indexes 0 to 10 used from here on cannot
		// go out of bounds.
		if(StringUtils.isEmpty(cardInfo[0])) {
			throw new BaseException("customerId必传");
		}
		
		// 客户标识是否存在
		Customer customer = customerService.queryCustomerByCustomerId(Long.parseLong(cardInfo[0]));
		
		// A non-numeric customer id makes Long.parseLong throw before this check, and the caller
		// records it as a failed row.
		if(customer == null) {
			throw new BaseException("customerId不存在");
		}
		
		if(StringUtils.isEmpty(cardInfo[1])) {
			throw new BaseException("iccid必传");
		}
		
		// Each identifier must be classed by CardUtils.judgeCardType as its own type: "1" for
		// iccid, "2" for imsi, "3" for msisdn.
		if(!SubscriberConstant.CARD_NO_TYPE_ICCID.equals(CardUtils.judgeCardType(cardInfo[1]))) {
			throw new BaseException("iccid长度必须为20位");
		}
		
		if(StringUtils.isEmpty(cardInfo[2])) {
			throw new BaseException("imsi必传");
		}
		
		if(!SubscriberConstant.CARD_NO_TYPE_IMSI.equals(CardUtils.judgeCardType(cardInfo[2]))) {
			throw new BaseException("imsi长度必须为15位");
		}
		
		if(StringUtils.isEmpty(cardInfo[3])) {
			throw new BaseException("msisdn必传");
		}
		
		if(!SubscriberConstant.CARD_NO_TYPE_MSISDN.equals(CardUtils.judgeCardType(cardInfo[3]))) {
			throw new BaseException("msisdn长度必须为11位或者13位");
		}
	}
	
	/**
	 * 保存用户信息
	 * @param cardInfo
	 * @return
	 */
	private Subscriber generateSubsInfo(String[] cardInfo) {
		// The subscriber is looked up by msisdn (column 3). A new one is filled from columns 0 to
		// 3, and an existing one must carry the same customer id, iccid, imsi and msisdn, or the
		// row fails.
		Subscriber subscriber = subscriberService.findSubscriberByAccessNumber(cardInfo[3]);
		if(null == subscriber) {
			subscriber = new Subscriber();
			subscriber.setCustomerId(Long.parseLong(cardInfo[0]));
			subscriber.setLastICCID(cardInfo[1]);
			subscriber.setImsi(cardInfo[2]);
			subscriber.setAccessNumber(cardInfo[3]);
		} else {
			Long customerId = Long.parseLong(cardInfo[0]);
			// Long.equals compares values, so a parsed 100 matches a stored 100 even when they are
			// different objects.
			if(!customerId.equals(subscriber.getCustomerId())) {
				throw new BaseException("customerId与用户的客户标识不一致");
			}
			
			String iccid = cardInfo[1];
			if(!iccid.equals(subscriber.getLastICCID())) {
				throw new BaseException("iccid与用户的iccid不一致");
			}
			
			String imsi = cardInfo[2];
			if(!imsi.equals(subscriber.getImsi())) {
				throw new BaseException("imsi与用户的imsi不一致");
			}
			
			String msisdn = cardInfo[3];
			if(!msisdn.equals(subscriber.getAccessNumber())) {
				throw new BaseException("msisdn与用户的msisdn不一致");
			}
		}
		
		// An empty status column defaults to "00", and this also overwrites the statuses of an
		// existing subscriber.
		if(StringUtils.isNotEmpty(cardInfo[4])) {
			subscriber.setSubscriberStatus(cardInfo[4]);
		} else {
			subscriber.setSubscriberStatus("00");
		}
		
		if(StringUtils.isNotEmpty(cardInfo[5])) {
			subscriber.setLifeCycleStatus(cardInfo[5]);
		} else {
			subscriber.setLifeCycleStatus("00");
		}
		
		// Remarks are replaced only when the column has text, so an empty column keeps an existing
		// subscriber's remarks.
		if (StringUtils.isNotEmpty(cardInfo[10])) {
			subscriber.setRemarks(cardInfo[10]);
		}
		
		// 保存用户信息
		subscriberService.saveSubscriber(subscriber);
		
		// Returns the same object that was passed to saveSubscriber; generateSimInfo compares its
		// subscriberId.
		return subscriber;
	}
	
	private void generateSimInfo(String[] cardInfo, Subscriber subscriber) {
		// The SIM is looked up by iccid. A new one is tied to the given subscriber, and an
		// existing one must already belong to a subscriber with the same id, or the row fails.
		Sim sim = simService.findByIccid(cardInfo[1]);
		
		if (sim == null) {
			sim = new Sim();
			sim.setIccid(cardInfo[1]);
			sim.setSubscriber(subscriber);
		} else {
			Long subsId = sim.subscriber.getSubscriberId();
			if(!subsId.equals(subscriber.getSubscriberId())) {
				throw new BaseException("用户标识不一致");
			}
		}
		// An empty management state defaults to "00" and an empty resource state to "0",
		// overwriting the values on an existing SIM.
		if (StringUtils.isNotEmpty(cardInfo[6])) {
			sim.setMgmtState(cardInfo[6]);
		} else {
			sim.setMgmtState("00");
		}

		if (StringUtils.isNotEmpty(cardInfo[7])) {
			sim.setResState(cardInfo[7]);
		} else {
			sim.setResState("0");
		}

		if (StringUtils.isNotEmpty(cardInfo[8])) {
		}

		if (StringUtils.isNotEmpty(cardInfo[9])) {
		}
		
		// Column 10 is written to both the subscriber's and the SIM's remarks.
		if (StringUtils.isNotEmpty(cardInfo[10])) {
			sim.setRemarks(cardInfo[10]);
		}
		// 保存卡信息
		simService.createSim(sim);
	}
}
