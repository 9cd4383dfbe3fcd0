// Stand-in for the suite's view-model engine, which can't be had here.
package com.ai.bss.view.model.service;

import com.ai.abc.jpa.model.AbstractEntity;

import java.util.List;

/**
 * Loads the stored characteristic entities of an aggregate.
 */
public interface LoadCharacteristicValueCallback {

	<C extends AbstractEntity> List<C> execute(Long aggregateId);
}
