/*
 * Calls settlement endpoints whose paths come from LeshuaSettlementApiEnum, always through
 * LeshuaMultipartSupport with the client's default timeout. The generic execute signs with the
 * lepos scheme. The LeshuaBizRequest overload validates, serializes and signs the request itself
 * with the caller's LeShuaSignTypeEnum, then hands the finished text to the lower-level send.
 * querySettlementOrder sits on top of the generic execute and turns any non-success code into an
 * exception.
 */
package com.clj.leshuapay.sdk.client.impl;

import com.alibaba.fastjson.JSON;
import com.clj.leshuapay.sdk.client.LeshuaPaymentClient;
import com.clj.leshuapay.sdk.enums.LeShuaSignTypeEnum;
import com.clj.leshuapay.sdk.enums.LeshuaSettlementApiEnum;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.request.settlement.MerchantSettlementOrderRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.settlement.MerchantSettlementOrderBaseResponse;
import com.clj.leshuapay.sdk.response.settlement.MerchantSettlementOrderResponse;
import com.clj.leshuapay.sdk.util.ReqSerialNoUtil;
import com.clj.leshuapay.sdk.util.SignUtil;
import com.clj.leshuapay.sdk.util.ValidateUtil;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 乐刷结算接口客户端
 *
 */
@ToString
@EqualsAndHashCode
@Data
public class LeshuaPaymentClientImpl implements LeshuaPaymentClient {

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
     * 交易成功
     */
    private static final String SUCCESS = "000000";

    /**
     * query-settlement-order 接口：返回 data，失败响应抛出带响应信息的 LeshuaException
     */
    @Override
    public MerchantSettlementOrderResponse querySettlementOrder(MerchantSettlementOrderRequest request, LeshuaSettlementApiEnum apiEnum) throws LeshuaException {
        MerchantSettlementOrderBaseResponse<MerchantSettlementOrderResponse> response = execute(request, apiEnum, MerchantSettlementOrderResponse.class);
        // Only respCode 000000 counts as success; any other code, or a missing one, throws with
        // the gateway's respMsg as the message.
        if (!SUCCESS.equals(response.getRespCode())) {
            throw new LeshuaException(response.getRespMsg());
        }
        // When the reply's data field is blank, data was never set on the response.
        return response.getData();
    }

    /**
     * 结算管理接口，以 lepos 签名请求报文
     */
    @Override
    public <Req, Res> MerchantSettlementOrderBaseResponse<Res> execute(Req request, LeshuaSettlementApiEnum apiEnum, Class<Res> resClass) throws LeshuaException {
        return LeshuaMultipartSupport.execute(request, serverUrl + apiEnum.getPath(), LeshuaMultipartSupport.requestConfig(null, this.timeout), agentId,
                privateKey, new MerchantSettlementOrderBaseResponse<Res>(), resClass, false);
    }

    /**
     * 结算接口，按调用方选择的签名方式签名；MD5 签名使用与请求相同的流水号和版本号
     */
    @Override
    public <R> LeshuaBaseResponse<R> execute(LeshuaBizRequest<R> request, LeshuaSettlementApiEnum apiEnum, LeShuaSignTypeEnum signTypeEnum) throws LeshuaException {
        // Validation runs before anything is signed, so an invalid request fails without a network
        // call.
        ValidateUtil.validateWithThrow(request);
        String data = JSON.toJSONString(request);
        // One serial number feeds both the MD5 signature and the reqSerialNo form field, so the
        // two agree; LEPOS_BASE64 ignores it.
        String reqSerialNo = ReqSerialNoUtil.getReqSerialNo();
        String sign = signTypeEnum.sign(data, this.privateKey, reqSerialNo, SignUtil.DEFAULT_VERSION);
        // The lower-level send is used so that the text and serial number signed above are exactly
        // what is posted.
        return LeshuaMultipartSupport.execute(serverUrl + apiEnum.getPath(), LeshuaMultipartSupport.requestConfig(null, this.timeout), agentId,
                reqSerialNo, data, sign, new LeshuaBaseResponse<R>(), request.getResponseClass(), false);
    }

    /**
     * Instances come only from the four-argument constructor.
     */
    private LeshuaPaymentClientImpl() {
    }


    public LeshuaPaymentClientImpl(String serverUrl, String agentId, String privateKey, Integer timeout){
        this.serverUrl = serverUrl;
        this.agentId = agentId;
        this.privateKey = privateKey;
        this.timeout = timeout;
    }

}
