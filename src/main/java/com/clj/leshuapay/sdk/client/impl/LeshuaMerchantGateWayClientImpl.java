/*
 * Sends merchant requests as signed multipart posts and returns LeshuaBaseResponse holders filled
 * from the JSON reply. execute reads data as one object and executeList reads it as a JSON array,
 * both typed by the request's getResponseClass. The server URL, agent id, key and default timeout
 * come from the constructor and are read on every call, so Lombok setters can change them between
 * calls.
 */
package com.clj.leshuapay.sdk.client.impl;

import com.clj.leshuapay.sdk.client.LeshuaMerchantGateWayClient;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 商户接口客户端
 *
 */
@ToString
@EqualsAndHashCode
@Data
public class LeshuaMerchantGateWayClientImpl implements LeshuaMerchantGateWayClient {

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
     * 请求接口，单个返回
     */
    @Override
    public <T> LeshuaBaseResponse<T> execute(LeshuaBizRequest<T> request, String url, Integer timeout) throws LeshuaException {
        // A null or non-positive timeout falls back to the client default and then to 10000 ms;
        // the same value sets the connect, socket and connection-wait limits.
        return LeshuaMultipartSupport.execute(request, serverUrl + url, LeshuaMultipartSupport.requestConfig(timeout, this.timeout), agentId,
                privateKey, new LeshuaBaseResponse<T>(), request.getResponseClass(), false);
    }

    /**
     * 请求接口，列表返回
     */
    @Override
    public <T> LeshuaBaseResponse<List<T>> executeList(LeshuaBizRequest<T> request, String url, Integer timeout) throws LeshuaException {
        // Same request as execute; only list true changes how the reply's data is parsed.
        return LeshuaMultipartSupport.execute(request, serverUrl + url, LeshuaMultipartSupport.requestConfig(timeout, this.timeout), agentId,
                privateKey, new LeshuaBaseResponse<List<T>>(), request.getResponseClass(), true);
    }

    /**
     * Instances come only from the four-argument constructor.
     */
    private LeshuaMerchantGateWayClientImpl() {
    }


    public LeshuaMerchantGateWayClientImpl(String serverUrl, String agentId, String privateKey, Integer timeout){
        this.serverUrl = serverUrl;
        this.agentId = agentId;
        this.privateKey = privateKey;
        this.timeout = timeout;
    }

}
