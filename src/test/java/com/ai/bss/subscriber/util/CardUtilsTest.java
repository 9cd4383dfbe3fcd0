/*
 * Checks that CardUtils.judgeCardType gives a type code from a card number's length (20, 15, and
 * 11 or 13 digits give 1, 2 and 3), and throws BaseException for any other length.
 */
package com.ai.bss.subscriber.util;

import static org.junit.Assert.assertEquals;

import com.ai.abc.exception.BaseException;

import org.junit.Test;

public class CardUtilsTest {

	@Test
	public void classesACardNumberByItsLength() {
		assertEquals("1", CardUtils.judgeCardType("89860000000000000001"));
		assertEquals("2", CardUtils.judgeCardType("460000000000001"));
		assertEquals("3", CardUtils.judgeCardType("13800000001"));
		assertEquals("3", CardUtils.judgeCardType("1380000000001"));
		// An empty number gives an empty code, not an exception.
		assertEquals("", CardUtils.judgeCardType(""));
	}

	@Test(expected = BaseException.class)
	public void refusesAnyOtherLength() {
		// Twelve digits falls between the accepted eleven and thirteen.
		CardUtils.judgeCardType("123456789012");
	}
}
