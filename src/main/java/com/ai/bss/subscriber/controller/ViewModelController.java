/*
 * Bridges the generic view-model service to subscriber characteristics, allowing cross-origin
 * calls with Spring's default CORS settings. Both endpoints wrap the posted BusinessParams in a
 * ViewModelRequest with a null first argument and pass a callback: saving hands the characteristic
 * entities to a SaveSubscriberCharacteristicValueCallback, while loading for revision reads stored
 * characteristics through the injected SubscriberChaRepository.
 */
package com.ai.bss.subscriber.controller;

import com.ai.abc.jpa.model.AbstractEntity;
import com.ai.bss.subscriber.repository.SubscriberChaRepository;
import com.ai.bss.subscriber.service.SaveSubscriberCharacteristicValueCallback;
import com.ai.bss.view.model.model.BusinessParams;
import com.ai.bss.view.model.model.ViewModelRequest;
import com.ai.bss.view.model.model.ViewModelResponse;
import com.ai.bss.view.model.service.LoadCharacteristicValueCallback;
import com.ai.bss.view.model.service.ViewModelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@CrossOrigin
@Controller
public class ViewModelController {

    @Autowired
    ViewModelService viewModelService;

    @Autowired
    SubscriberChaRepository subscriberChaRepository;

    @ResponseBody
    @RequestMapping(value = "/saveViewModel", method = RequestMethod.POST)
    public ViewModelResponse saveViewModel(@RequestBody BusinessParams businessParams) throws Exception {
        ViewModelRequest viewModelRequest = new ViewModelRequest(null, businessParams);
        // A new callback is made per request; it finds SubscriberChaService through the static
        // Spring context rather than by injection.
        return viewModelService.saveViewModel(viewModelRequest, new SaveSubscriberCharacteristicValueCallback<>());
    }

    @ResponseBody
    @RequestMapping(value = "/findViewModelForRevise", method = RequestMethod.POST)
    public ViewModelResponse findViewModelForRevise(@RequestBody BusinessParams businessParams) throws Exception {
        ViewModelRequest viewModelRequest = new ViewModelRequest(null, businessParams);
        return viewModelService.findViewModel(viewModelRequest, new LoadCharacteristicValueCallback() {
            @Override
            public <C extends AbstractEntity> List<C> execute(Long aggregateId) {
                return subscriberChaRepository.findBySubscriberId(aggregateId);
            }
        });
    }

}
