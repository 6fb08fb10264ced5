/*
 * Carries the invoice details returned in a bill response: bank, title, taxpayer and recipient
 * contact data as strings. invoiceType is the only Integer field and stays null when the response
 * leaves it unset. Lombok @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.clj.leshuapay.sdk.response.bill;

import java.io.Serializable;

import lombok.Data;

/**
 * 开票详情信息
 * 
 */
@Data
public class SubInvoiceDetail implements Serializable {
    /**
     * Explicit serial version; Java deserialization rejects a stream written with a different
     * value, so change it only when an incompatible change is intended.
     */
    private static final long serialVersionUID = 4014165905295620296L;
    /**
     * 开户银行账号
     */
    private String bankAccount;

    /**
     * 开户银行名称
     */
    private String bankName;

    /**
     * 发票Id
     */
    private String invoiceId;

    /**
     * 发票抬头
     */
    private String invoiceTitle;

    /**
     * 发票类型
     */
    private Integer invoiceType;

    /**
     * 企业电话、个人手机
     */
    private String phone;

    /**
     * 注册地址
     */
    private String registerAddress;

    /**
     * 备注
     */
    private String remark;

    /**
     * 纳税人识别号
     */
    private String taxpayerNum;

    /**
     * 收票人手机号
     */
    private String receivePhone;

    /**
     * 收票人邮箱
     */
    private String receiveEmail;

    /**
     * 纳税人识别号影像。
     */
    private String taxpayerPic;
}
