/*
 * Data of a share-refund reply, with the same fields as the refund query. The amount is a
 * BigDecimal, whose equals also compares scale, so 12.50 and 12.5 are not equal and the tests
 * compare against new BigDecimal("12.50").
 */
package com.clj.leshuapay.sdk.response.share;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 分账退款响应
 */
@Data
public class LeshuaShareRefundResponse implements Serializable {

    private static final long serialVersionUID = -8412066427352905126L;

    /**
     * 乐刷商户号
     */
    private String merchantId;

    /**
     * 第三方订单号
     */
    private String thirdOrderId;

    /**
     * 乐刷订单号
     */
    private String leshuaOrderId;

    /**
     * 退款金额
     */
    private BigDecimal refundAmount;

    /**
     * 第三方退款单号
     */
    private String thirdRefundId;

    /**
     * 乐刷退款单号
     */
    private String leshuaRefundId;

    /**
     * 第三方分账单号
     */
    private String thirdRoyaltyId;

    /**
     * 乐刷分账单号
     */
    private String leshuaRoyaltyId;

    /**
     * 状态
     */
    private Integer status;
}
