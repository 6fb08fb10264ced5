/*
 * Holds shared string constants: charset, HTTP content types, date and time patterns, time zone,
 * default sign type and an empty string.
 */
package com.clj.leshuapay.sdk.util;

/**
 * @description StringPool
 **/
public class StringPool {

    public static final String UTF_8 = "utf-8";
    /**
     * json 类型
     */
    public static final String JSON_CONTENT_TYPE = "application/json;charset=utf-8";
    /**
     * 文件流类型
     */
    public static final String FILE_CONTENT_TYPE = "multipart/form-data";
    /**
     * 时间格式
     */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * The timestamp pattern gives 14 digits with no separators, and the millisecond pattern adds
     * SSS for 17.
     */
    public static final String DEFAULT_TIMESTAMP_FORMAT = "yyyyMMddHHmmss";
    public static final String DEFAULT_TIMESTAMP_MILLISECOND_FORMAT  = "yyyyMMddHHmmssSSS";
    /**
     * 时间时区
     */
    public static final String DATE_TIMEZONE = "GMT+8";
    /**
     * 默认的签名类型
     */
    public static final String DEFAULT_SIGN_TYPE = "RSA";
    public static final String EMPTY = "";
}
