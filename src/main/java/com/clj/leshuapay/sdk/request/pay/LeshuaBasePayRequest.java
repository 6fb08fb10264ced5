/*
 * Holds the fields every pay request shares; the pay client serializes it with fastjson, so the
 * @JSONField names merchant_id and nonce_str become form keys, and null fields are neither sent
 * nor signed.
 */
package com.clj.leshuapay.sdk.request.pay;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.Data;

/**
 * 支付请求父类：每个支付请求都带入签名表单的参数
 */
@Data
public class LeshuaBasePayRequest implements Serializable {

    private static final long serialVersionUID = 3791605372478212470L;

    /**
     * 接口名称
     */
    private String service;

    /**
     * 乐刷商户号
     */
    @JSONField(name = "merchant_id")
    private String merchantId;

    /**
     * 随机字符串
     */
    @JSONField(name = "nonce_str")
    private String nonceStr;
}
