package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;

import java.util.List;

/**
 * execute returns a single T. executeList returns a List of T for the same request type.
 */
public interface LeshuaMerchantGateWayClient {

  /**
   * 商户接口客户端
   *
   * @param leshuaBizRequest 传入参数
   * @param apiPath          路由
   * @param <T>              泛型message
   * @return 乐刷返回参数
   * @throws LeshuaException 乐刷sdk自定义异常
   */
  <T> LeshuaBaseResponse<T> execute(LeshuaBizRequest<T> leshuaBizRequest, String apiPath, Integer timeout) throws LeshuaException;


  /**
   * 商户接口客户端-列表
   *
   * @param leshuaBizRequest leshuaBizRequest
   * @param apiPath          路由
   * @param timeout          请求超时时间
   * @param <T>              响应实体类型
   * @return 响应实体
   * @throws LeshuaException LeshuaException
   */
  <T> LeshuaBaseResponse<List<T>> executeList(LeshuaBizRequest<T> leshuaBizRequest, String apiPath, Integer timeout) throws LeshuaException;
}
