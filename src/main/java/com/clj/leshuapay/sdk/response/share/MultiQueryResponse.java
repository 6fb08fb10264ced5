/*
 * Data of a share query, which holds the merchant, the gateway order, the third-party and gateway
 * share ids, and a numeric status.
 */
package com.clj.leshuapay.sdk.response.share;

import java.io.Serializable;

import lombok.Data;

/**
 * 分账查询响应
 */
@Data
public class MultiQueryResponse implements Serializable {

    private static final long serialVersionUID = 4398163625873340619L;

    /**
     * 乐刷商户号
     */
    private String merchantId;

    /**
     * 乐刷订单号
     */
    private String leshuaOrderId;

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
