// Stand-in for the suite's import-log service, which can't be had here: logs each import log at INFO and gives a new one its id.
package com.ai.bss.business.importlog.service;

import com.ai.bss.business.importlog.model.ImportLog;

import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ImportLogService {

	private static final Logger log = LoggerFactory.getLogger(ImportLogService.class);

	private final AtomicLong lastLogId = new AtomicLong();

	/**
	 * A log without an id gets a new one; a log with an id is saved again under it.
	 */
	public ImportLog saveImportLog(ImportLog importLog) {
		if (importLog.getLogId() == null) {
			importLog.setLogId(lastLogId.incrementAndGet());
		}
		log.info("saved {}", importLog);
		return importLog;
	}
}
