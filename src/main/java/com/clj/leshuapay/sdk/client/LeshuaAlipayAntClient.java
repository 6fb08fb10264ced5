package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;

/**
 * T is the type the response data is parsed into. path is the route appended to the server
 * address.
 */
public interface LeshuaAlipayAntClient {

  /**
   * 乐刷生态蚂蚁森林客户端接口
   *
   * @param leshuaBizRequest 传参
   * @param path             路由路径
   * @param <T>              反参泛型
   * @return 反参
   * @throws LeshuaException 异常
   */
  <T> LeshuaBaseResponse<T> execute(LeshuaBizRequest<T> leshuaBizRequest, String path) throws LeshuaException;
}
