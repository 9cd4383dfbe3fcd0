// Stand-in for the suite's view-model engine, which can't be had here: it turns char values into
// characteristic entities and back, and leaves storing and loading them to the callbacks.
package com.ai.bss.view.model.service;

import com.ai.abc.jpa.model.AbstractEntity;
import com.ai.bss.view.model.model.BusinessParams;
import com.ai.bss.view.model.model.CharValue;
import com.ai.bss.view.model.model.ViewModelRequest;
import com.ai.bss.view.model.model.ViewModelResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ViewModelService {

	/**
	 * The characteristic entity: a spec id in chaSpecId and the value in value.
	 */
	@Value("${viewmodel.characteristic-entity}")
	private Class<? extends AbstractEntity> characteristicEntity;

	@SuppressWarnings("unchecked")
	public <T extends AbstractEntity> ViewModelResponse saveViewModel(ViewModelRequest request, SaveCharacteristicValueCallback<T> saveCallback) {
		BusinessParams businessParams = request.getBusinessParams();
		List<T> entities = new ArrayList<>();
		for (CharValue charValue : businessParams.getCharValues()) {
			BeanWrapper entity = new BeanWrapperImpl(characteristicEntity);
			entity.setPropertyValue("chaSpecId", charValue.getCharSpecId());
			entity.setPropertyValue("value", charValue.getValue());
			entities.add((T) entity.getWrappedInstance());
		}
		Long aggregateId = businessParams.getAggregateId();
		List<T> saved = aggregateId == null ? saveCallback.execute(entities) : saveCallback.execute(aggregateId, entities);
		return new ViewModelResponse(toBusinessParams(aggregateId, saved));
	}

	public ViewModelResponse findViewModel(ViewModelRequest request, LoadCharacteristicValueCallback loadCallback) {
		Long aggregateId = request.getBusinessParams().getAggregateId();
		return new ViewModelResponse(toBusinessParams(aggregateId, loadCallback.execute(aggregateId)));
	}

	private BusinessParams toBusinessParams(Long aggregateId, List<? extends AbstractEntity> entities) {
		BusinessParams businessParams = new BusinessParams();
		businessParams.setAggregateId(aggregateId);
		for (AbstractEntity entity : entities) {
			BeanWrapper wrapper = new BeanWrapperImpl(entity);
			CharValue charValue = new CharValue();
			charValue.setCharSpecId((Long) wrapper.getPropertyValue("chaSpecId"));
			charValue.setValue((String) wrapper.getPropertyValue("value"));
			businessParams.getCharValues().add(charValue);
		}
		return businessParams;
	}
}
