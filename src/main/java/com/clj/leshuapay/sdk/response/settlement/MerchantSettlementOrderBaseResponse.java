/*
 * Envelope for settlement replies that adds no fields, so code, message and data parse as in
 * LeshuaBaseResponse.
 */
package com.clj.leshuapay.sdk.response.settlement;

import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 结算接口响应：响应码、响应信息与 data 同 LeshuaBaseResponse
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantSettlementOrderBaseResponse<T> extends LeshuaBaseResponse<T> {

    private static final long serialVersionUID = -5507212660341218820L;
}
