package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.request.pay.LeshuaBasePayRequest;
import com.clj.leshuapay.sdk.response.pay.LeshuaBasePayResponse;

/**
 * Req and Res are bounded by the pay base types. The overloads add a timeout, and then an explicit
 * url and method.
 */
public interface LeshuaPayClient<Req extends LeshuaBasePayRequest, Res extends LeshuaBasePayResponse> {

  /**
   * 执行
   *
   * @param request  支付请求实体
   * @param resClass resClass
   * @return LeshuaBasePayResponse
   * @throws Exception Exception
   */
  Res execute(Req request, Class<Res> resClass) throws Exception;
  
  /**
   * 执行
   *
   * @param request 支付请求实体
   * @return LeshuaBasePayResponse
   * @throws Exception Exception
   */
  Res execute(Req request, Class<Res> resClass, Integer timeout) throws Exception;
  
  /**
   * 执行
   *
   * @param request 支付请求实体
   * @return LeshuaBasePayResponse
   * @throws Exception Exception
   */
  Res execute(Req request, String url,String method, Class<Res> resClass, Integer timeout) throws Exception;
  
}
