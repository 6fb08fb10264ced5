/*
 * Sends activity sign-up requests as signed multipart POSTs and maps the JSON reply into a
 * LeshuaBaseResponse. execute validates the request and picks timeouts from the instance's timeout
 * field. It then has the private helper build a form carrying agentId, a version, a fresh serial
 * number, the request as JSON and its signature. That form is posted to serverUrl plus the given
 * path over one HttpClient shared by every instance. respCode and respMsg are copied from the
 * reply, and data is parsed into the request's response class.
 */
package com.clj.leshuapay.sdk.client.impl;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.leshuapay.sdk.client.LeshuaActivitySignClient;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.util.ReqSerialNoUtil;
import com.clj.leshuapay.sdk.util.SignUtil;
import com.clj.leshuapay.sdk.util.ValidateUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class LeshuaActivitySignClientImpl implements LeshuaActivitySignClient {
  
  private static final Logger log = LoggerFactory.getLogger(LeshuaActivitySignClientImpl.class);
  
  /**
   * 请求连接的超时时间
   */
  private static final int CONNECTION_REQUEST_TIMEOUT = 10 * 1000;
  
  /**
   * 客户端和服务进行数据交换的时间
   */
  private static final int SOCKET_TIMEOUT = 10 * 1000;
  
  /**
   * 连接超时时间
   */
  private static final int CONNECT_TIMEOUT = 10 * 1000;
  
  /**
   * 版本
   */
  private static final String VERSION = "1.0";
  
  /**
   * Created once when the class loads, then shared by all instances and threads.
   */
  private static CloseableHttpClient httpclient;
  /**
   * 创建HttpClient对象
   */
  static {
    httpclient = HttpClients.createDefault();
  }
  
  private String agentId;
  
  private String privateKey;
  
  private String serverUrl;

  private Integer timeout;

  public LeshuaActivitySignClientImpl(String agentId, String privateKey, String serverUrl, Integer timeout) {
    this.agentId = agentId;
    this.privateKey = privateKey;
    this.serverUrl = serverUrl;
    this.timeout = timeout;
  }

  @Override
  public <T> LeshuaBaseResponse<T> execute(LeshuaBizRequest<T> request, String url) throws LeshuaException {
    // 检验参数
    ValidateUtil.validateWithThrow(request);
    //1.配置请求连接的超时时间
    RequestConfig requestConfig = null;
    // A positive timeout, in milliseconds, is used for the pool wait, the socket read and the
    // connect alike; 5000 gives 5 s for each. Null, zero or a negative value falls back to the
    // 10-second constants.
    if (timeout != null && timeout > 0) {
      //2.设置从连接池获取连接的超时时间
      requestConfig = RequestConfig.custom()
              .setConnectionRequestTimeout(timeout)
              //3.设置服务器相应数据的超时时间
              .setSocketTimeout(timeout)
              //4.配置建立连接的超时时间
              .setConnectTimeout(timeout).build();
    } else {
      requestConfig = RequestConfig.custom()
              .setConnectionRequestTimeout(CONNECTION_REQUEST_TIMEOUT)
              .setSocketTimeout(SOCKET_TIMEOUT)
              .setConnectTimeout(CONNECT_TIMEOUT).build();
    }
    // api请求内容实体封装
    HttpEntity entity = getAlipaySchoolCanteenSignUpHttpEntity(request);
    // The path is appended with no separator, so it must supply any slash needed after serverUrl.
    HttpPost httpPost = new HttpPost(serverUrl + url);
    httpPost.setConfig(requestConfig);
    httpPost.setEntity(entity);
    CloseableHttpResponse httpResponse = null;
    HttpEntity resEntity = null;
    // Validation and entity building run before this try, so their LeshuaExceptions reach the
    // caller without being wrapped.
    try {
      //请求服务接口
      httpResponse = httpclient.execute(httpPost);
      resEntity = httpResponse.getEntity();
      // The whole body is read as UTF-8 text before any parsing.
      String responseStr = EntityUtils.toString(resEntity, "utf-8");
      log.info("乐刷活动报名_乐刷接口请求返回 param={}; response={}", JSON.toJSONString(request), responseStr);

      LeshuaBaseResponse<T> response = new LeshuaBaseResponse<>();
      // An empty or non-JSON body makes this fail or yield null, and the resulting exception is
      // wrapped below as a LeshuaException.
      JSONObject jsonObject = JSON.parseObject(responseStr);
      response.setRespCode(jsonObject.getString("respCode"));
      response.setRespMsg(jsonObject.getString("respMsg"));
      String data = jsonObject.getString("data");
      // When data is null or empty, the response's data is left unset instead of being parsed.
      if (StringUtils.isNotEmpty(data)) {
        response.setData(JSON.parseObject(data, request.getResponseClass()));
      }

      log.info("乐刷活动报名_请求乐刷接口入参:{} 乐刷活动报名_请求乐刷接口返回参数:{}", JSON.toJSONString(request), response);
      return response;
    } catch (Exception e) {
      // This logs the HttpPost object itself, not the serialized form body.
      log.error("乐刷活动报名_调用失败 param={} e={}", JSON.toJSONString(httpPost), ExceptionUtil.getSimpleMessage(e));
      throw new LeshuaException("乐刷活动报名_调用失败", e);
    } finally {
      // Runs on both success and failure. consume accepts the null entity left when execution
      // failed before a response arrived, and closing the response releases its connection back to
      // the shared client.
      try {
        EntityUtils.consume(resEntity);
      } catch (IOException e) {
        log.error("释放HttpEntity出错，错误信息：" + e.getMessage(), e);
      }
      if (httpResponse != null) {
        try {
          httpResponse.close();
        } catch (IOException e) {
          log.error("关闭HttpResponse出错，错误信息：" + e.getMessage(), e);
        }
      }
    }
  }

  /**
   * 封装请求参数
   *
   * @param request request
   * @param <T>     T
   * @return HttpEntity
   */
  private <T> HttpEntity getAlipaySchoolCanteenSignUpHttpEntity(LeshuaBizRequest<T> request) throws LeshuaException {
    // The signature is computed from the request and the private key before the serial number
    // exists, so agentId, version and reqSerialNo are not inputs to it.
    String sign = SignUtil.getMerchantSign(request, privateKey);
    MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();

    //设置浏览器兼容模式
    multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
    multipartEntityBuilder.setCharset(Charset.forName("utf-8"));

    // A new serial number is drawn on every call, so resending the same request carries a
    // different serial.
    String reqSerialNo = ReqSerialNoUtil.getReqSerialNo();

    // Every field is sent as a text part labelled application/json, and data is the whole request
    // object serialized by fastjson.
    multipartEntityBuilder.addPart("agentId", new StringBody(agentId, ContentType.APPLICATION_JSON));
    multipartEntityBuilder.addPart("version", new StringBody("1.0.0", ContentType.APPLICATION_JSON));
    multipartEntityBuilder.addPart("reqSerialNo", new StringBody(reqSerialNo, ContentType.APPLICATION_JSON));
    multipartEntityBuilder.addPart("data", new StringBody(JSON.toJSONString(request), ContentType.APPLICATION_JSON));
    multipartEntityBuilder.addPart("sign", new StringBody(sign, ContentType.APPLICATION_JSON));

    return multipartEntityBuilder.build();
  }
}
