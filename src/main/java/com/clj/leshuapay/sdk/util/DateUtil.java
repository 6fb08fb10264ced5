/*
 * Returns the current date formatted as an eight-digit yyyyMMdd string, using hutool's DateTime.
 */
package com.clj.leshuapay.sdk.util;

import cn.hutool.core.date.DateTime;

/**
 * @description DateUtil
 **/
public class DateUtil {

    public final static String getNowDateStr(){
       return DateTime.now().toString("yyyyMMdd");
    }
}
