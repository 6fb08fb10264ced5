package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.bill.LeshuaBillBaseResponse;

import java.util.List;

/**
 * Both methods take the same request type. executeList wraps T in a List, so T names the element
 * type.
 */
public interface LeshuaMerchantBillClient {

  /**
   * 乐刷账单接口客户端 单个返回
   *
   * @param leshuaBizRequest 和乐刷相约的入参BizRequest实体
   * @param apiPath          url后面拼接的路径
   * @param <T>              message
   * @return 返回参数 消息实体
   * @throws LeshuaException 乐刷自定义异常
   */
  <T> LeshuaBillBaseResponse<T> execute(LeshuaBizRequest<T> leshuaBizRequest, String apiPath, Integer timeout) throws LeshuaException;

  /**
   * 乐刷账单接口客户端 批量返回
   *
   * @param leshuaBizRequest 和乐刷相约的入参BizRequest实体
   * @param apiPath          url后面拼接的路径
   * @param <T>              message
   * @return 返回参数 消息实体
   * @throws LeshuaException 乐刷自定义异常
   */
  <T> LeshuaBillBaseResponse<List<T>> executeList(LeshuaBizRequest<T> leshuaBizRequest, String apiPath, Integer timeout) throws LeshuaException;

}
