/*
 * Registers a Spring service for SubsRelationService that declares no methods.
 */
package com.ai.bss.subscriber.service.impl;

import com.ai.bss.subscriber.service.SubsRelationService;

import org.springframework.stereotype.Service;

@Service
public class SubsRelationServiceImpl implements SubsRelationService {

}
