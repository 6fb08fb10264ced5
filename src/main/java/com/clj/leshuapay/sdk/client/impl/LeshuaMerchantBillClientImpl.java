/*
 * Sends bill requests as signed multipart posts through LeshuaMultipartSupport and fills a
 * LeshuaBillBaseResponse. The two methods differ only in how the reply's data is read: as one
 * object of the request's response class, or as a JSON array of it. A positive per-call timeout
 * overrides the client default, which in turn falls back to 10000 ms.
 */
package com.clj.leshuapay.sdk.client.impl;

import com.clj.leshuapay.sdk.client.LeshuaMerchantBillClient;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.bill.LeshuaBillBaseResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 乐刷账单接口客户端
 *
 */
@ToString
@EqualsAndHashCode
@Data
public class LeshuaMerchantBillClientImpl implements LeshuaMerchantBillClient {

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
    public <T> LeshuaBillBaseResponse<T> execute(LeshuaBizRequest<T> request, String url, Integer timeout) throws LeshuaException {
        // list false: data is parsed with JSON.parseObject into the request's response class.
        return LeshuaMultipartSupport.execute(request, serverUrl + url, LeshuaMultipartSupport.requestConfig(timeout, this.timeout), agentId,
                privateKey, new LeshuaBillBaseResponse<T>(), request.getResponseClass(), false);
    }

    /**
     * 请求接口，批量返回
     */
    @Override
    public <T> LeshuaBillBaseResponse<List<T>> executeList(LeshuaBizRequest<T> request, String url, Integer timeout) throws LeshuaException {
        // list true: data is read as a JSON array whose elements each become the request's
        // response class, giving a List.
        return LeshuaMultipartSupport.execute(request, serverUrl + url, LeshuaMultipartSupport.requestConfig(timeout, this.timeout), agentId,
                privateKey, new LeshuaBillBaseResponse<List<T>>(), request.getResponseClass(), true);
    }

    /**
     * Instances come only from the four-argument constructor.
     */
    private LeshuaMerchantBillClientImpl() {
    }


    public LeshuaMerchantBillClientImpl(String serverUrl, String agentId, String privateKey, Integer timeout){
        this.serverUrl = serverUrl;
        this.agentId = agentId;
        this.privateKey = privateKey;
        this.timeout = timeout;
    }

}
