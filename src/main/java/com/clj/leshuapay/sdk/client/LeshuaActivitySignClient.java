package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;

/**
 * Client for activity sign-up calls. The implementation appends path directly to its configured
 * server URL.
 */
public interface LeshuaActivitySignClient {
  /**
   * 乐刷生态 活动报名 客户端接口
   * @param leshuaBizRequest 传参
   * @param path url后面的路径
   * @param <T> message层的类
   * @return 响应的参数
   * @throws LeshuaException 自定义异常
   */
  <T> LeshuaBaseResponse<T> execute(LeshuaBizRequest<T> leshuaBizRequest,String path) throws LeshuaException;
}
