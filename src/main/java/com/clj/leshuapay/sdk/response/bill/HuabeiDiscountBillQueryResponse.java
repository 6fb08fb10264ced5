/*
 * Holds one row of a Huabei discount bill query result. Amounts and payment time are kept as
 * strings, so callers parse them. Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.clj.leshuapay.sdk.response.bill;

import java.io.Serializable;

import lombok.Data;

/**
 * 乐刷蚂蚁花呗优惠账单查询响应信息
 * 
 */
@Data
public class HuabeiDiscountBillQueryResponse implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay compatible while this value is unchanged.
     */
    private static final long serialVersionUID = -3511267209902350444L;

    /**
     * 乐刷平台支付订单号。
     */
    private String chargeNo;

    /**
     * 现金优惠金额。
     */
    private String discountAmount;

    /**
     * 支付宝交易号。
     */
    private String payTradeNo;

    /**
     * 交易总金额。
     */
    private String tradeAmount;

    /**
     * 支付时间。
     */
    private String tradeTime;
}
