/*
 * Wraps any serializable request into a RiskSignRequest for the risk API. The request is
 * serialized to JSON once, that same string is signed with the private key, and both are sent
 * along with the agent id. The response class of the original request is carried over, so the
 * client still parses the reply data into it.
 */
package com.clj.leshuapay.sdk.util.risksign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.util.LeshuaSignature;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 风控签名：data 为请求报文，sign 为 Base64(MD5(lepos+私钥+data))
 */
public class LeshuaRiskBase64Sign implements LeshuaRiskSign {

    @Override
    public LeshuaBizRequest doSign(Serializable request, String agentId, String privateKey) throws LeshuaException {
        RiskSignRequest signRequest = new RiskSignRequest();
        signRequest.setAgentId(agentId);
        signRequest.setData(JSON.toJSONString(request));
        // The sign is computed over the exact string stored in data, so data must not be rebuilt
        // after this line or the sent text would no longer match its sign.
        signRequest.setSign(LeshuaSignature.getRiskBase64Sign(privateKey, signRequest.getData()));
        // A request that is not a LeshuaBizRequest gives no response class, so its reply data is
        // parsed as a plain JSONObject.
        signRequest.setResponseClass(request instanceof LeshuaBizRequest ? ((LeshuaBizRequest<?>) request).getResponseClass() : JSONObject.class);
        return signRequest;
    }

    /**
     * 签名后的请求报文，响应data仍解析为原请求的响应类
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class RiskSignRequest extends LeshuaBizRequest<Object> {

        private static final long serialVersionUID = 1463452271624316037L;

        private String agentId;

        private String data;

        private String sign;

        /**
         * Marked transient so the class object stays out of Java serialization of the request.
         */
        private transient Class responseClass;

        @Override
        public Class getResponseClass() {
            return responseClass;
        }
    }
}
