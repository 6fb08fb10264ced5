/*
 * Envelope for machine-binding replies that adds no fields, so code, message and data are read as
 * in LeshuaBaseResponse.
 */
package com.clj.leshuapay.sdk.response;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 机具接口响应：响应码、响应信息与 data 同 LeshuaBaseResponse
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LeshuaMachineBaseResponse<T> extends LeshuaBaseResponse<T> {

    private static final long serialVersionUID = -4300713640906154271L;
}
