package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.enums.RiskApiEnum;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;

/**
 * Risk client. execute takes both a RiskApiEnum and a path. executeHttp takes only a path.
 */
public interface LeshuaRiskClient {

  <T> LeshuaBaseResponse<T> execute(LeshuaBizRequest<T> leshuaBizRequest, RiskApiEnum riskApiEnum, String apiPath, Integer timeout) throws LeshuaException;

  /**
   * 接收风控信息 参数结构体是一个json
   * @param leshuaBizRequest 入参-json
   * @param path 请求路由
   * @param <T> message
   * @return json
   * @throws LeshuaException 自定义异常
   */
  <T> LeshuaBaseResponse<T> executeHttp(LeshuaBizRequest<T> leshuaBizRequest, String path) throws LeshuaException;
}
