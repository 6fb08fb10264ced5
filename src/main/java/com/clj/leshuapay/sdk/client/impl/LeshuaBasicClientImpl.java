/*
 * Queries reference data through LeshuaMultipartSupport and turns its checked LeshuaException into
 * an unchecked IllegalStateException. Both public methods funnel into one private execute. The
 * calls differ only in the response holder, the data class and whether data is parsed as one
 * object or as a JSON array. Timeouts come from the client's default, or 10000 ms when that is
 * null or not positive.
 */
package com.clj.leshuapay.sdk.client.impl;

import com.clj.leshuapay.sdk.client.LeshuaBasicClient;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.basic.BankBranchRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.basic.BankBranchListResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 基础数据客户端：地区、MCC、联行号查询
 *
 */
@ToString
@EqualsAndHashCode
@Data
public class LeshuaBasicClientImpl<Req, Res> implements LeshuaBasicClient<Req, Res> {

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
     * 联行号查询
     */
    @Override
    public LeshuaBaseResponse<BankBranchListResponse> queryBankBranch(BankBranchRequest request, String url) {
        // list is false here: the bank branch reply's data is parsed as a single
        // BankBranchListResponse, not as an array.
        return execute(request, url, new LeshuaBaseResponse<BankBranchListResponse>(), BankBranchListResponse.class, false);
    }

    /**
     * 列表查询，data 为 responseClazz 的列表
     */
    @Override
    public LeshuaBaseResponse<List<Res>> execute(Req request, Class<Res> responseClazz, String url) {
        // list is true, so data is read with JSON.parseArray into a List of responseClazz; blank
        // data is not set on the response at all.
        return execute(request, url, new LeshuaBaseResponse<List<Res>>(), responseClazz, true);
    }

    /**
     * The interface declares no checked exception, so a LeshuaException travels as the cause of an
     * IllegalStateException.
     */
    private <R extends LeshuaBaseResponse<?>> R execute(Object request, String url, R response, Class<?> dataClass, boolean list) {
        try {
            return LeshuaMultipartSupport.execute(request, serverUrl + url, LeshuaMultipartSupport.requestConfig(null, this.timeout), agentId,
                    privateKey, response, dataClass, list);
        } catch (LeshuaException e) {
            // The original message is kept, and the LeshuaException stays reachable as the cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Instances come only from the four-argument constructor.
     */
    private LeshuaBasicClientImpl() {
    }


    public LeshuaBasicClientImpl(String serverUrl, String agentId, String privateKey, Integer timeout){
        this.serverUrl = serverUrl;
        this.agentId = agentId;
        this.privateKey = privateKey;
        this.timeout = timeout;
    }

}
