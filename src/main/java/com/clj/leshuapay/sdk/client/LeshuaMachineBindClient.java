package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaMachineBaseResponse;

/**
 * The timeout is given on each call, and the response type is the machine-specific base response.
 */
public interface LeshuaMachineBindClient {

  /**
   * pos 设备绑定路由请求客户端接口
   *
   * @param leshuaBizRequest 入参是乐刷请求父类
   * @param path             路由url
   * @param timeout          超时时间
   * @param <T>              返回的泛型
   * @return 反正泛型
   * @throws LeshuaException 自定义异常接口
   */
  <T> LeshuaMachineBaseResponse<T> execute(LeshuaBizRequest<T> leshuaBizRequest, String path, Integer timeout) throws LeshuaException;

}
