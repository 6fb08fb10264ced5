/*
 * Builds a request serial number from the current time to the millisecond followed by six random
 * digits; the tests expect 23 digits in all.
 */
package com.clj.leshuapay.sdk.util;

import cn.hutool.core.date.DateTime;

/**
 * 请求流水号
 */
public class ReqSerialNoUtil {

    /**
     * 每次调用生成新的流水号：毫秒时间戳 + 6位随机数字
     */
    public static String getReqSerialNo() {
        // Two calls in the same millisecond differ only in their random digits.
        return DateTime.now().toString(StringPool.DEFAULT_TIMESTAMP_MILLISECOND_FORMAT) + RandomStringGenerator.genRandomNum(6);
    }
}
