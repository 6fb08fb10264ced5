package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.enums.LeShuaSignTypeEnum;
import com.clj.leshuapay.sdk.enums.LeshuaSettlementApiEnum;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.request.settlement.MerchantSettlementOrderRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.settlement.MerchantSettlementOrderBaseResponse;
import com.clj.leshuapay.sdk.response.settlement.MerchantSettlementOrderResponse;

/**
 * Settlement client. querySettlementOrder returns the order response directly, without a base
 * wrapper.
 */
public interface LeshuaPaymentClient {

  /**
   * query-settlement-order 接口
   * @param merchantSettlementOrderRequest merchantSettlementOrderRequest
   * @param clientSettlementApiEnum        clientSettlementApiEnum
   * @return MerchantSettlementOrderResponse
   * @throws LeshuaException LeshuaException
   */
  MerchantSettlementOrderResponse querySettlementOrder(MerchantSettlementOrderRequest merchantSettlementOrderRequest,
                                                       LeshuaSettlementApiEnum clientSettlementApiEnum) throws LeshuaException ;

  /**
   * 结算管理接口
   *
   * @param leshuaBizRequest leshuaBizRequest
   * @param apiPath          apiPath
   * @return MerchantSettlementOrderBaseResponse
   * @throws LeshuaException LeshuaException
   */
  <Req, Res> MerchantSettlementOrderBaseResponse<Res> execute(Req leshuaBizRequest, LeshuaSettlementApiEnum apiPath, Class<Res> resClass) throws LeshuaException;
  
  /**
   * 乐刷结算接口客户端
   *
   * @param leshuaBizRequest 传入参数
   * @param apiPath          路由
   * @return 乐刷返回参数
   * @throws LeshuaException 乐刷sdk自定义异常
   */
  <R> LeshuaBaseResponse<R> execute(LeshuaBizRequest<R> leshuaBizRequest, LeshuaSettlementApiEnum apiPath, LeShuaSignTypeEnum signTypeEnum) throws LeshuaException;
}
