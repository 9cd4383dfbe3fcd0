// Stand-in for the suite's view-model engine, which can't be had here.
package com.ai.bss.view.model.service;

import com.ai.abc.jpa.model.AbstractEntity;

import java.util.List;

/**
 * Stores the characteristic entities that the engine made from a request.
 */
public interface SaveCharacteristicValueCallback<T extends AbstractEntity> {

	List<T> execute(Iterable<T> entities);

	List<T> execute(Long aggregateId, Iterable<T> entities);
}
