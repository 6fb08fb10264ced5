/*
 * Lists risk endpoints, each paired with the LeshuaRiskSign it is signed with; that signer is
 * created once when the enum loads and shared by all uses.
 */
package com.clj.leshuapay.sdk.enums;

import com.clj.leshuapay.sdk.util.risksign.LeshuaRiskBase64Sign;
import com.clj.leshuapay.sdk.util.risksign.LeshuaRiskSign;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 风控接口，每个接口带有自己的签名方式
 */
@Getter
@AllArgsConstructor
public enum RiskApiEnum {

    RISK_INFO("接收风控信息", new LeshuaRiskBase64Sign());

    private final String desc;

    private final LeshuaRiskSign riskApiSign;
}
