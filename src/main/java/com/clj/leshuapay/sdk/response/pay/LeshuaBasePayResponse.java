/*
 * Fields carried by every pay-gateway reply, mapped from their snake_case names with JSONField;
 * subclasses add the fields of each service.
 */
package com.clj.leshuapay.sdk.response.pay;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.Data;

/**
 * 支付响应父类：每个支付XML响应都带的字段
 */
@Data
public class LeshuaBasePayResponse implements Serializable {

    private static final long serialVersionUID = -7791450302545826218L;

    /**
     * 通信结果，0 为成功（不参与签名）
     */
    @JSONField(name = "resp_code")
    private String respCode;

    @JSONField(name = "resp_msg")
    private String respMsg;

    /**
     * 业务结果，0 为成功
     */
    @JSONField(name = "error_code")
    private String errorCode;

    @JSONField(name = "error_msg")
    private String errorMsg;

    /**
     * Reply signature; the tests show that resp_code is left out of the signed fields and that a
     * sign that does not check with the key is refused.
     */
    private String sign;
}
