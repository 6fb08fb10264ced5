/*
 * Sends any LeshuaBizRequest as a signed multipart post through LeshuaMultipartSupport, using the
 * URL, agent id and key fixed at construction. Each call uses the client's timeout for all three
 * HTTP limits, or 10000 ms when that is null or not positive, and reads the response data as one
 * object of the request's response class.
 */
package com.clj.leshuapay.sdk.client.impl;

import com.clj.leshuapay.sdk.client.LeshuaAlipayAntClient;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 乐刷生态蚂蚁森林客户端
 *
 */
@ToString
@EqualsAndHashCode
@Data
public class LeshuaAlipayAntClientImpl implements LeshuaAlipayAntClient {

    /**
     * 接口请求地址(必填))
     */
    private String serverUrl;

    /**
     * 商户号(必填)
     */
    private String agentId;
    /**
     * 商户私钥(必填)
     */
    private String privateKey;

    /**
     * 默认超时时间
     */
    private Integer timeout;

    /**
     * 请求接口，超时时间取客户端默认值
     */
    @Override
    public <T> LeshuaBaseResponse<T> execute(LeshuaBizRequest<T> request, String url) throws LeshuaException {
        // serverUrl and url are joined by plain concatenation, so only one of them should carry
        // the separating slash.
        return LeshuaMultipartSupport.execute(request, serverUrl + url, LeshuaMultipartSupport.requestConfig(null, this.timeout), agentId, privateKey,
                new LeshuaBaseResponse<T>(), request.getResponseClass(), false);
    }

    /**
     * Instances come only from the four-argument constructor.
     */
    private LeshuaAlipayAntClientImpl() {
    }


    public LeshuaAlipayAntClientImpl(String serverUrl, String agentId, String privateKey, Integer timeout){
        this.serverUrl = serverUrl;
        this.agentId = agentId;
        this.privateKey = privateKey;
        this.timeout = timeout;
    }

}
