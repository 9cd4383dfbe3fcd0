// Stand-in for the suite's import-log service, which can't be had here: logs each detail at INFO.
package com.ai.bss.business.importlog.service;

import com.ai.bss.business.importlog.model.ImportLogDetail;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ImportLogDetailService {

	private static final Logger log = LoggerFactory.getLogger(ImportLogDetailService.class);

	public ImportLogDetail saveImportLogDetail(ImportLogDetail importLogDetail) {
		log.info("saved {}", importLogDetail);
		return importLogDetail;
	}
}
