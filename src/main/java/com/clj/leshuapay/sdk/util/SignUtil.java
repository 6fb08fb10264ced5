/*
 * Builds request signatures by concatenating a private key with other parts and MD5-hashing the
 * UTF-8 bytes. Merchant and settlement-order signatures put the "lepos" prefix before the key and
 * go through doSign, which Base64-encodes the hex digest text. The agent-voice and serial-number
 * variants have no prefix and return the 32-character lower-case hex digest directly. Request
 * objects are serialized with fastjson first, so the JSON text fastjson emits, including its field
 * order, is part of what gets signed.
 */
package com.clj.leshuapay.sdk.util;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description SignUtil
 **/
public class SignUtil {

    private static final Logger log = LoggerFactory.getLogger(SignUtil.class);

    /**
     * 默认版本号
     */
    public static final String DEFAULT_VERSION = "2.0";

    public static final String SING_PREFIX = "lepos";
    public static final String DEFAULT_CHARSET = "utf-8";

    /**
     * 获取商户请求签名
     * @param request 请求参数
     * @param privateKey    私钥
     * @throws LeshuaException
     * @return
     */
    public static<T>  String getMerchantSign(LeshuaBizRequest<T> request, String privateKey) throws LeshuaException{
        // The whole request object's JSON text is signed, so every serialized field affects the
        // signature.
        String jsonData = JSON.toJSONString(request);
        StringBuffer sb = new StringBuffer(SING_PREFIX);
        sb.append(privateKey).append(jsonData);
        return doSign(sb.toString());
    }

    /**
     * 获取签名，拼接格式为：私钥+请求流水号+版本号+请求报文
     * @param request
     * @param privateKey
     * @return
     * @throws LeshuaException
     */
    public static <T> String getAgentVoiceSign(LeshuaBizRequest<T> request, String reqSerialNo, String privateKey) throws LeshuaException{
        String jsonData = JSON.toJSONString(request);
        StringBuffer sb = new StringBuffer();
        // Example: key K, serial S and JSON J give "KS2.0J"; the version is always DEFAULT_VERSION
        // here.
        sb.append(privateKey).append(reqSerialNo).append(DEFAULT_VERSION).append(jsonData);
        return agentVoiceDoSign(sb.toString());
    }

    /**
     * 签名拼接格式为：lepos+私钥+请求报文
     * @param requestJson 参与验签的请求报文
     * @param privateKey 私钥
     * @return
     * @throws LeshuaException
     */
    public static String getSettlementOrderSign(String requestJson, String privateKey)throws LeshuaException{
        StringBuffer sb = new StringBuffer(SING_PREFIX);
        sb.append(privateKey).append(requestJson);
        return doSign(sb.toString());
    }


    /**
     * 签名
     * @param content
     * @param privateKey
     * @param reqSerialNo
     * @param version
     * @return
     * @throws LeshuaException
     */
    public static String getSignWithReqSerialNoAndVersion(String content, String privateKey, String reqSerialNo, String version)throws LeshuaException{
        StringBuilder sb = new StringBuilder();
        sb.append(privateKey);
        // A null serial number or version is left out entirely rather than appended as text.
        if (ObjectUtil.isNotNull(reqSerialNo)) {
            sb.append(reqSerialNo);
        }
        if (ObjectUtil.isNotNull(version)) {
            sb.append(version);
        }
        sb.append(content);
        try {
            // Returns lower-case hex without Base64, unlike doSign.
            return DigestUtils.md5Hex(sb.toString().getBytes(DEFAULT_CHARSET));
        } catch (Exception e) {
            log.error("签名异常,ex={}",e);
            throw new LeshuaException("签名异常", e);
        }
    }


    public static String doSign(String signStr) throws LeshuaException {
        String sign = "";
        try {
            // The hex digest text, not the raw digest bytes, is Base64-encoded: 32 ASCII bytes
            // become 44 characters.
            String md5 = DigestUtils.md5Hex(signStr.getBytes(DEFAULT_CHARSET));
            sign = Base64.encodeBase64String(md5.getBytes(DEFAULT_CHARSET));
        } catch (UnsupportedEncodingException e) {
            log.error("签名异常,ex={}",e);
            throw new LeshuaException("签名异常", e);
        }
        log.info("签名值:{}", sign);
        return sign;
    }

    public static String agentVoiceDoSign(String signStr) throws LeshuaException {
        String sign = "";
        try {
            // Returns the 32 lower-case hex characters with no further encoding.
            sign = DigestUtils.md5Hex(signStr.getBytes(DEFAULT_CHARSET));
        } catch (UnsupportedEncodingException e) {
            log.error("签名异常,ex={}",e);
            throw new LeshuaException("签名异常", e);
        }
        log.info("签名值:{}", sign);
        return sign;
    }

}
