/*
 * MD5 helper that hashes a string's UTF-8 bytes and returns the 32-character lowercase hex digest;
 * a null text throws NullPointerException.
 */
package com.clj.leshuapay.sdk.util;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5
 */
public class BrushMD5 {

    /**
     * UTF-8 字节的 MD5，32位小写十六进制
     */
    public static String md5(String text) {
        return DigestUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
