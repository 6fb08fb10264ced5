/*
 * Sends a LeshuaBizRequest as a signed multipart post and fills a LeshuaMachineBaseResponse from
 * the reply, reading its data as one object of the request's response class. URL, agent id, key
 * and default timeout are set once in the constructor.
 */
package com.clj.leshuapay.sdk.client.impl;

import com.clj.leshuapay.sdk.client.LeshuaMachineBindClient;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaMachineBaseResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * pos 设备绑定客户端
 *
 */
@ToString
@EqualsAndHashCode
@Data
public class LeshuaMachineBindClientImpl implements LeshuaMachineBindClient {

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
     * 请求接口
     */
    @Override
    public <T> LeshuaMachineBaseResponse<T> execute(LeshuaBizRequest<T> request, String url, Integer timeout) throws LeshuaException {
        // A positive call timeout wins over the client default: call 3000 with default 5000 gives
        // 3000; call null or 0 gives 5000; both unset gives 10000 ms.
        return LeshuaMultipartSupport.execute(request, serverUrl + url, LeshuaMultipartSupport.requestConfig(timeout, this.timeout), agentId, privateKey,
                new LeshuaMachineBaseResponse<T>(), request.getResponseClass(), false);
    }

    /**
     * Instances come only from the four-argument constructor.
     */
    private LeshuaMachineBindClientImpl() {
    }


    public LeshuaMachineBindClientImpl(String serverUrl, String agentId, String privateKey, Integer timeout){
        this.serverUrl = serverUrl;
        this.agentId = agentId;
        this.privateKey = privateKey;
        this.timeout = timeout;
    }

}
