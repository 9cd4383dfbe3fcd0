/*
 * Contract for importing card data from an uploaded file, reporting the outcome as an ImportLog.
 */
package com.ai.bss.subscriber.service;

import com.ai.bss.business.importlog.model.ImportLog;

import org.springframework.web.multipart.MultipartFile;

public interface CardImportService {

    public ImportLog importCardInfo(MultipartFile multipartFile);

}
