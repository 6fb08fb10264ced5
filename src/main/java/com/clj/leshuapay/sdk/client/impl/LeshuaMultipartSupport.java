package com.clj.leshuapay.sdk.client.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.util.ReqSerialNoUtil;
import com.clj.leshuapay.sdk.util.SignUtil;
import com.clj.leshuapay.sdk.util.ValidateUtil;

import java.nio.charset.Charset;

import org.apache.commons.lang3.StringUtils;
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

/**
 * 乐刷 multipart 接口调用：表单 agentId、version、reqSerialNo、data、sign，响应 JSON 解析为 LeshuaBaseResponse
 */
final class LeshuaMultipartSupport {

    private static final Logger log = LoggerFactory.getLogger(LeshuaMultipartSupport.class);

    /**
     * 默认超时时间
     */
    private static final int DEFAULT_TIMEOUT = 10000;

    /**
     * One static client is shared by every client and call. Per-call limits travel on each HttpPost.
     */
    private static final CloseableHttpClient httpclient = HttpClients.createDefault();

    private LeshuaMultipartSupport() {
    }

    /**
     * A positive call timeout wins, then the client's default, then 10000 ms; one value drives all three limits.
     */
    static RequestConfig requestConfig(Integer timeout, Integer defaultTimeout) {
        int millis = timeout != null && timeout > 0 ? timeout
                : defaultTimeout != null && defaultTimeout > 0 ? defaultTimeout : DEFAULT_TIMEOUT;
        return RequestConfig.custom().setConnectionRequestTimeout(millis).setSocketTimeout(millis).setConnectTimeout(millis).build();
    }

    /**
     * 校验并以 lepos 签名发送请求，响应 data 解析为 dataClass
     */
    static <R extends LeshuaBaseResponse> R execute(Object request, String url, RequestConfig requestConfig, String agentId,
                                                    String privateKey, R response, Class<?> dataClass, boolean list) throws LeshuaException {
        ValidateUtil.validateWithThrow(request);
        // Serialized once: the text that is signed ("lepos" + key + data, as getMerchantSign) is the text that is sent.
        String data = JSON.toJSONString(request);
        String sign = SignUtil.getSettlementOrderSign(data, privateKey);
        return execute(url, requestConfig, agentId, ReqSerialNoUtil.getReqSerialNo(), data, sign, response, dataClass, list);
    }

    /**
     * 发送请求并把响应填入 response；list 为 true 时 data 是 dataClass 的 JSON 数组
     */
    @SuppressWarnings("unchecked")
    static <R extends LeshuaBaseResponse> R execute(String url, RequestConfig requestConfig, String agentId, String reqSerialNo,
                                                    String data, String sign, R response, Class<?> dataClass, boolean list) throws LeshuaException {
        HttpPost httppost = new HttpPost(url);
        httppost.setConfig(requestConfig);
        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        multipartEntityBuilder.setCharset(Charset.forName("utf-8"));
        multipartEntityBuilder.addPart("agentId", new StringBody(agentId, ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("version", new StringBody(SignUtil.DEFAULT_VERSION, ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("reqSerialNo", new StringBody(reqSerialNo, ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("data", new StringBody(data, ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("sign", new StringBody(sign, ContentType.APPLICATION_JSON));
        httppost.setEntity(multipartEntityBuilder.build());

        // Network and parse failures are wrapped as LeshuaException; reading the body to the end and closing the
        // response release the connection.
        log.info("请求乐刷接口入参:{}", data);
        try (CloseableHttpResponse httpResponse = httpclient.execute(httppost)) {
            String responseStr = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
            log.info("请求乐刷接口出参:{}", responseStr);
            JSONObject jsonObject = JSON.parseObject(responseStr);
            response.setReqSerialNo(jsonObject.getString("reqSerialNo"));
            response.setRespCode(jsonObject.getString("respCode"));
            response.setRespMsg(jsonObject.getString("respMsg"));
            response.setVersion(jsonObject.getString("version"));
            String responseData = jsonObject.getString("data");
            if (StringUtils.isNotBlank(responseData)) {
                response.setData(list ? JSON.parseArray(responseData, dataClass) : JSON.parseObject(responseData, dataClass));
            }
            return response;
        } catch (Exception e) {
            throw new LeshuaException("调用失败", e);
        }
    }
}
