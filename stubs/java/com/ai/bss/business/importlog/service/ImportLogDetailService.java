// Stand-in for the suite's import-log service, which can't be had here: keeps the details in memory.
package com.ai.bss.business.importlog.service;

import com.ai.bss.business.importlog.model.ImportLogDetail;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ImportLogDetailService {

	private static final Logger log = LoggerFactory.getLogger(ImportLogDetailService.class);

	private final List<ImportLogDetail> importLogDetails = new CopyOnWriteArrayList<>();

	public ImportLogDetail saveImportLogDetail(ImportLogDetail importLogDetail) {
		importLogDetails.add(importLogDetail);
		log.info("saved {}", importLogDetail);
		return importLogDetail;
	}
}
