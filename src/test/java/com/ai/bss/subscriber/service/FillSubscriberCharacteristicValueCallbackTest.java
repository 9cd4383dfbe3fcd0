/*
 * Tests the callback that fills a BusinessParams' char values from those stored for a subscriber.
 * It keeps only the requested specs that have a stored value, lists them in stored order and
 * overwrites their value. A stored value whose spec was not requested makes it throw.
 */
package com.ai.bss.subscriber.service;

import static org.junit.Assert.assertEquals;

import com.ai.bss.subscriber.model.SubscriberCha;
import com.ai.bss.view.model.model.BusinessParams;
import com.ai.bss.view.model.model.CharValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class FillSubscriberCharacteristicValueCallbackTest {

	@Autowired
	private SubscriberChaService subscriberChaService;

	/**
	 * Subscriber 521 has spec 2 = "b" and spec 1 = "a" stored, in that order.
	 */
	@Before
	public void storeValues() {
		subscriberChaService.saveSubscriberCha(521L, Arrays.asList(cha(2L, "b"), cha(1L, "a")));
	}

	private static SubscriberCha cha(Long chaSpecId, String value) {
		SubscriberCha subscriberCha = new SubscriberCha();
		subscriberCha.setChaSpecId(chaSpecId);
		subscriberCha.setValue(value);
		return subscriberCha;
	}

	/**
	 * Every requested spec starts with the value old, so a filled entry shows its stored value
	 * instead.
	 */
	private static BusinessParams params(Long... charSpecIds) {
		BusinessParams businessParams = new BusinessParams();
		for (Long charSpecId : charSpecIds) {
			CharValue charValue = new CharValue();
			charValue.setCharSpecId(charSpecId);
			charValue.setValue("old");
			businessParams.getCharValues().add(charValue);
		}
		return businessParams;
	}

	@Test
	public void fillsTheStoredValuesInStoredOrderAndDropsTheOthers() {
		// Asked for specs 1, 9 and 2: spec 9 has no stored value and is dropped, and the rest come
		// back as 2=b then 1=a, the stored order rather than the requested one.
		BusinessParams filled = new FillSubscriberCharacteristicValueCallback().execute(params(1L, 9L, 2L), 521L);
		List<String> values = new ArrayList<>();
		for (CharValue charValue : filled.getCharValues()) {
			values.add(charValue.getCharSpecId() + "=" + charValue.getValue());
		}
		assertEquals(Arrays.asList("2=b", "1=a"), values);
	}

	@Test(expected = NoSuchElementException.class)
	public void failsOnAStoredValueWhoseSpecIsNotInTheParams() {
		// Stored spec 2 has no entry among these params, and the callback throws instead of
		// skipping it.
		new FillSubscriberCharacteristicValueCallback().execute(params(1L), 521L);
	}
}
