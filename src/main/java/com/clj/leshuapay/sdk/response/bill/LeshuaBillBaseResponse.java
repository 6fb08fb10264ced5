/*
 * Envelope for bill replies that adds no fields, so code, message and data parse as in
 * LeshuaBaseResponse.
 */
package com.clj.leshuapay.sdk.response.bill;

import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 账单接口响应：响应码、响应信息与 data 同 LeshuaBaseResponse
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LeshuaBillBaseResponse<T> extends LeshuaBaseResponse<T> {

    private static final long serialVersionUID = 8813207471062409313L;
}
