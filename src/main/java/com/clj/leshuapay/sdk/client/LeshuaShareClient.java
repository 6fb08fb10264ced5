package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;

/**
 * Share client. The timeout is given on each call.
 */
public interface LeshuaShareClient {

  /**
   * 乐刷接口客户端
   *
   * @param leshuaBizRequest 传入参数
   * @param apiPath          路由
   * @return 乐刷返回参数
   * @throws LeshuaException 乐刷sdk自定义异常
   */
  <T> LeshuaBaseResponse<T> execute(LeshuaBizRequest<T> leshuaBizRequest, String apiPath, Integer timeout) throws LeshuaException;

}
