/*
 * Service contract for subscriber relations; it declares no operations.
 */
package com.ai.bss.subscriber.service;

public interface SubsRelationService {

}
