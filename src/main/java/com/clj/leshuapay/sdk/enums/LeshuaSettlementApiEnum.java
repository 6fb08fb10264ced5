/*
 * Lists settlement endpoints; each path is appended to the client's server URL, and desc is a
 * label.
 */
package com.clj.leshuapay.sdk.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 结算接口路径
 */
@Getter
@AllArgsConstructor
public enum LeshuaSettlementApiEnum {

    QUERY_SETTLEMENT_ORDER("/query-settlement-order", "结算订单查询");

    private final String path;

    private final String desc;
}
