/*
 * Data of a settlement order query: which merchant and order were settled, on which yyyyMMdd day,
 * for what amount, and the order's numeric status.
 */
package com.clj.leshuapay.sdk.response.settlement;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 结算订单查询响应
 */
@Data
public class MerchantSettlementOrderResponse implements Serializable {

    private static final long serialVersionUID = 1207706468915546126L;

    /**
     * 乐刷商户号
     */
    private String merchantId;

    /**
     * 结算订单号
     */
    private String settlementOrderId;

    /**
     * 结算日期 yyyyMMdd
     */
    private String settlementDate;

    /**
     * 结算金额
     */
    private BigDecimal settlementAmount;

    /**
     * 状态
     */
    private Integer status;
}
