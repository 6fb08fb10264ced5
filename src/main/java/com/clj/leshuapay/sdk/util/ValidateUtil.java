/*
 * Runs Bean Validation on a request object and turns any failures into one LeshuaException.
 */
package com.clj.leshuapay.sdk.util;

import com.clj.leshuapay.sdk.exception.LeshuaException;

import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * 请求参数校验
 */
public class ValidateUtil {

    /**
     * Built once and shared by every call.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * 按 javax.validation 注解校验，不通过时抛出带校验信息的 LeshuaException
     */
    public static void validateWithThrow(Object object) throws LeshuaException {
        // Bean Validation rejects a null object with IllegalArgumentException rather than a
        // violation.
        Set<ConstraintViolation<Object>> violations = VALIDATOR.validate(object);
        if (!violations.isEmpty()) {
            // All messages are joined with commas, and because they come from a Set, their order
            // is not fixed when several checks fail. A blank merchantId alone yields just
            // merchantId不能为空.
            throw new LeshuaException(violations.stream().map(ConstraintViolation::getMessage).collect(Collectors.joining(",")));
        }
    }
}
