/*
 * Exposes a POST endpoint under /cmp that takes an uploaded card file and hands it to
 * CardImportService, which returns an ImportLog. Any exception from the import is logged by its
 * message and turned into an error ResponseResult carrying that message; otherwise the log is
 * wrapped in a success result.
 */
package com.ai.bss.subscriber.controller;

import com.ai.bss.business.importlog.model.ImportLog;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.subscriber.service.CardImportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/cmp")
public class CardImportController {

    private static final Logger log = LoggerFactory.getLogger(CardImportController.class);

    @Autowired
    private CardImportService cardImportService;

    @RequestMapping(value = "/importCardInfo", method = RequestMethod.POST)
    public ResponseResult importCardData(@RequestParam("file") MultipartFile file){
        ImportLog importLog = null;
        try{
            // The upload must arrive as a multipart part named file, or Spring rejects the request
            // before this method runs.
            importLog = cardImportService.importCardInfo(file);
        }catch (Exception ex){
            log.error("importCardData error: {}", ex.getMessage());
            return ResponseResult.error(ex.getMessage());
        }
        return ResponseResult.sucess(importLog);

    }
}
