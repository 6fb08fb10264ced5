/*
 * Checked exception for SDK failures; the two-argument form keeps the underlying error, such as a
 * network or parse failure, as the cause.
 */
package com.clj.leshuapay.sdk.exception;

/**
 * 乐刷sdk自定义异常
 */
public class LeshuaException extends Exception {

    private static final long serialVersionUID = 6937502314836571412L;

    public LeshuaException(String message) {
        super(message);
    }

    public LeshuaException(String message, Throwable cause) {
        super(message, cause);
    }
}
