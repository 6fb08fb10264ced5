/*
 * Picks how the data text is signed for settlement calls; each constant overrides sign and
 * delegates to one SignUtil method.
 */
package com.clj.leshuapay.sdk.enums;

import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.util.SignUtil;

/**
 * 签名方式，对应 SignUtil 的签名格式
 */
public enum LeShuaSignTypeEnum {

    /**
     * Base64(MD5(lepos+私钥+请求报文))
     */
    LEPOS_BASE64 {
        @Override
        public String sign(String content, String privateKey, String reqSerialNo, String version) throws LeshuaException {
            // This scheme ignores reqSerialNo and version.
            return SignUtil.getSettlementOrderSign(content, privateKey);
        }
    },

    /**
     * MD5(私钥+请求流水号+版本号+请求报文)
     */
    MD5_WITH_REQ_SERIAL_NO_AND_VERSION {
        @Override
        public String sign(String content, String privateKey, String reqSerialNo, String version) throws LeshuaException {
            // Both reqSerialNo and version enter the digest, so they must match the values sent in
            // the form.
            return SignUtil.getSignWithReqSerialNoAndVersion(content, privateKey, reqSerialNo, version);
        }
    };

    public abstract String sign(String content, String privateKey, String reqSerialNo, String version) throws LeshuaException;
}
