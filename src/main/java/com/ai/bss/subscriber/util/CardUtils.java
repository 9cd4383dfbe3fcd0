/*
 * Classifies a card number by its length alone, returning one of the SubscriberConstant card-type
 * codes or throwing BaseException for any unsupported length.
 */
package com.ai.bss.subscriber.util;

import com.ai.abc.exception.BaseException;
import com.ai.bss.subscriber.constant.SubscriberConstant;

import org.apache.commons.lang.StringUtils;

public class CardUtils {
    /**
     * 1: iccid;
     * 2: imsi;
     * 3: msisdn
     *
     * @param cardNo
     * @return
     */
    public static String judgeCardType(String cardNo) {

        // Null or empty input returns an empty string instead of throwing; getSpecification only
        // calls this with non-empty input.
        if (StringUtils.isEmpty(cardNo)) {
            return "";
        }

        String cardType = "";
        if (cardNo.length() == 15) {
            cardType = SubscriberConstant.CARD_NO_TYPE_IMSI;
        } else if (cardNo.length() == 20) {
            cardType = SubscriberConstant.CARD_NO_TYPE_ICCID;
        }
        else if (cardNo.length() == 11 || cardNo.length() == 13) {
            cardType = SubscriberConstant.CARD_NO_TYPE_MSISDN;
        } else {
            throw new BaseException("cardNo输入格式不对，imsi为15位长度字符，iccid为20位长度字符，msisdn为11位或者13位长度字符。");

        }
        return cardType;
    }
}
