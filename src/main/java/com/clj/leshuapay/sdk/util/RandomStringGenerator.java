/*
 * Produces random strings by picking each character uniformly from a fixed alphabet with one
 * shared SecureRandom, and also produces dash-free UUIDs. genRandomNum and genRandomAlphanumeric
 * only choose the alphabet, 10 digits or 62 alphanumerics, and delegate to genRandomString.
 */
package com.clj.leshuapay.sdk.util;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * 随机字符串生成
 *
 */
public class RandomStringGenerator {

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final char[] NUMBERS = "0123456789".toCharArray();

    private static final char[] NUMBERS_LETTERS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * 生成一个由数字组成的随机字符串
     *
     * @param len
     * @return
     */
    public static String genRandomNum(int len) {
        return genRandomString(NUMBERS, len);
    }

    /**
     * 生成一个由大小写字母和数字组成的随机字符串
     *
     * @param len
     * @return
     */
    public static String genRandomAlphanumeric(int len) {
        return genRandomString(NUMBERS_LETTERS, len);
    }

    /**
     * 从source中，随机选取len个字符，组成生成字符串
     *
     * @param source 可供挑选的字符集
     * @param len    生成的字符串的长度
     * @return
     */
    public static String genRandomString(char[] source, int len) {
        // len 0 returns an empty string; a negative len throws NegativeArraySizeException from the
        // StringBuilder constructor.
        StringBuilder result = new StringBuilder(len);
        for (int count = 0; count < len; count++) {
            // nextInt returns a uniform index in [0, source.length); an empty source makes it
            // throw IllegalArgumentException.
            int i = RANDOM.nextInt(source.length);
            result.append(source[i]);
        }
        return result.toString();
    }

    /**
     * 生成去横线的UUID随机字符串
     * @return
     */
    public static String genUUIDString(){
        // The 36-character UUID text minus its four dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

}
