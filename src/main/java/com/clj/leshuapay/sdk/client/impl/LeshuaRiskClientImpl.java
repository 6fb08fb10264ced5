/*
 * Sends risk-control requests to a remote API over HTTP POST and maps each JSON reply into a
 * LeshuaBaseResponse. execute has the RiskApiEnum's signer sign the request and posts it as a JSON
 * body, then reads error_code, error_msg and data. executeHttp serializes the request and sends it
 * as a multipart form built by buildHttpPost, then reads reqSerialNo, respCode, respMsg and data.
 * Both validate first, post through one static HttpClient, wrap any failure in LeshuaException and
 * release the entity and response in finally. The serverUrl given to the constructor is prefixed
 * to each call's url path.
 */
package com.clj.leshuapay.sdk.client.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.leshuapay.sdk.client.LeshuaRiskClient;
import com.clj.leshuapay.sdk.enums.RiskApiEnum;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.util.LeshuaSignature;
import com.clj.leshuapay.sdk.util.ReqSerialNoUtil;
import com.clj.leshuapay.sdk.util.ValidateUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Scanner;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 风控客户端
 *
 */
@ToString
@EqualsAndHashCode
@Data
public class LeshuaRiskClientImpl implements LeshuaRiskClient {


    private static final Logger log = LoggerFactory.getLogger(LeshuaRiskClientImpl.class);

    /**
     * 请求超时时间
     */
    private static final int CONNECTION_REQUEST_TIMEOUT = 10000;

    /**
     * 业务处理超时时间
     */
    private static final int SOCKET_TIMEOUT = 10000;

    /**
     * 连接超时时间
     */
    private static final int CONNECT_TIMEOUT = 10000;

    private static final String VERSION = "1.0";



    /**
     * All instances and threads share this one client, and nothing here closes it; per-call limits
     * come from the RequestConfig set on each HttpPost, not from the client.
     */
    private static CloseableHttpClient httpclient = HttpClients.createDefault();


    /**
     * 接口请求地址(必填))
     */
    private String serverUrl;

    /**
     * 商户号(必填)
     */
    private String agentId;
    /**
     * 商户私钥(必填)
     */
    private String privateKey;

    /**
     * 默认超时时间
     */
    private Integer timeout;


    /**
     * 请求接口
     */
    @Override
    public <T> LeshuaBaseResponse<T> execute(LeshuaBizRequest<T> request, RiskApiEnum riskApiEnum, String url, Integer timeout) throws LeshuaException {

        // Validation runs before signing and sending, so anything it throws stops the call before
        // any network work.
        ValidateUtil.validateWithThrow(request);
        // 配置超时时间
        RequestConfig requestConfig = null;
        // A null or non-positive per-call timeout falls back to the client's default timeout. A
        // positive timeout is used for all three limits (connection request, connect, socket);
        // without one the 10000 ms defaults apply.
        if (timeout == null || timeout <= 0) {
            timeout = this.timeout;
        }
        // Example: a per-call timeout of 0 with a client timeout of 5000 gives 5000 ms for all
        // three limits; null for both gives the 10000 ms constants.
        if (timeout != null && timeout > 0) {
            requestConfig = RequestConfig.custom().setConnectionRequestTimeout(timeout).setSocketTimeout(timeout).setConnectTimeout(timeout).build();
        } else {
            requestConfig = RequestConfig.custom().setConnectionRequestTimeout(CONNECTION_REQUEST_TIMEOUT).setSocketTimeout(SOCKET_TIMEOUT).setConnectTimeout(CONNECT_TIMEOUT).build();
        }

        // The address is plain string concatenation, so serverUrl and url must join into a valid
        // address; no slash is inserted between them.
        HttpPost httpPost = new HttpPost(serverUrl + url);
        httpPost.setConfig(requestConfig);
        // The signer returns the request to send, and that returned object is what gets
        // serialized, logged and posted, so signing has to happen before the entity is built.
        request = riskApiEnum.getRiskApiSign().doSign(request, this.agentId, privateKey);

        StringEntity stringEntity = new StringEntity(JSON.toJSONString(request), ContentType.APPLICATION_JSON);


        httpPost.setEntity(stringEntity);

        CloseableHttpResponse httpResponse = null;
        HttpEntity resEntity = null;

        try {
            log.info("请求乐刷接口入参:{}", JSON.toJSONString(request));
            httpResponse = httpclient.execute(httpPost);

            resEntity = httpResponse.getEntity();
            String responseStr = EntityUtils.toString(resEntity, "utf-8");
            LeshuaBaseResponse<T> response = new LeshuaBaseResponse<>();
            // This path reads error_code and error_msg, while executeHttp reads respCode and
            // respMsg; a body that is not a JSON object makes a later step throw, which the catch
            // below turns into LeshuaException.
            JSONObject jsonObject = JSON.parseObject(responseStr);
            response.setRespCode(jsonObject.getString("error_code"));
            response.setRespMsg(jsonObject.getString("error_msg"));
            String data = jsonObject.getString("data");
            // A missing or empty data field leaves the response data null; anything else is parsed
            // into the request's response class. A whitespace-only value is parsed here but
            // skipped by executeHttp's isBlank check.
            if(StringUtils.isNotEmpty(data)){
                response.setData(JSON.parseObject(data, request.getResponseClass()));
            }
            log.info("请求乐刷接口入参:{} 请求乐刷接口返回参数:{}", JSON.toJSONString(request), response);
            return response;
        } catch (Exception e) {
            // Every exception from sending, reading or parsing is rethrown as LeshuaException with
            // the original cause attached.
            throw new LeshuaException("调用失败", e);
        } finally {
            try {
                // Consuming drains whatever is left of the body so the connection can be reused;
                // it runs on success and failure alike, and resEntity is still null if execute
                // threw before a response arrived.
                EntityUtils.consume(resEntity);
            } catch (IOException e) {
                log.error("释放HttpEntity出错，错误信息：" + e.getMessage(), e);
            }

            if (httpResponse != null) {
                try {
                    // The response is closed only after its entity has been consumed, and a
                    // failure here is logged rather than thrown so it cannot hide the result or
                    // the original exception.
                    httpResponse.close();
                } catch (IOException e) {
                    log.error("关闭HttpResponse出错，错误信息：" + e.getMessage(), e);
                }
            }
        }

    }

    /**
     * 请求接口
     * http方式
     */
    @Override
    public <T> LeshuaBaseResponse<T> executeHttp(LeshuaBizRequest<T> request, String url) throws LeshuaException {

        ValidateUtil.validateWithThrow(request);
        log.info("乐刷请求，request={}", JSON.toJSONString(request));
        // The request is serialized again for the form; buildHttpPost signs that exact string and
        // sends it as the data part.
        HttpPost httppost = this.buildHttpPost(JSON.toJSONString(request), url);
        CloseableHttpResponse httpResponse = null;
        HttpEntity resEntity = null;

        log.info("乐刷请求，httppost={}", JSON.toJSONString(httppost));

        /************************************************************************
         * 调用服务接口
         */
        try {
            httpResponse = httpclient.execute(httppost);
            resEntity = httpResponse.getEntity();

            String responseStr = EntityUtils.toString(resEntity, "utf-8");
            log.info("乐刷返回，response={}", responseStr);
            LeshuaBaseResponse<T> response = new LeshuaBaseResponse<T>();
            JSONObject jsonObject = JSON.parseObject(responseStr);
            // This path reads respCode and respMsg plus reqSerialNo, unlike execute, which reads
            // error_code and error_msg.
            response.setReqSerialNo(jsonObject.getString("reqSerialNo"));
            response.setRespCode(jsonObject.getString("respCode"));
            response.setRespMsg(jsonObject.getString("respMsg"));
            if (!StringUtils.isBlank(jsonObject.getString("data"))) {
                response.setData(JSON.parseObject(jsonObject.getString("data"), request.getResponseClass()));
            }
            return response;
        } catch (Exception e) {
            // The error is logged here as well as wrapped, so one failure shows up both in this
            // log and in the caller's exception.
            log.error("调用乐刷接口异常 error:{}", e);
            throw new LeshuaException("调用失败", e);
        } finally {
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

    public static void main(String[] args){
        String[] music = {"Island", "Ocean", "Pretty", "Sun", ""};
        Scanner input = new Scanner(System.in);
        music[music.length - 1] = input.next();
        Arrays.sort(music);
        System.out.println(JSON.toJSONString(music));
    }

    /**
     * Builds a multipart form with agentId, version 1.0, a fresh reqSerialNo, data and sign. It
     * uses the client's default timeout when positive, else the fixed default timeouts.
     */
    private HttpPost buildHttpPost(String request, String url) throws LeshuaException {
        String reqSerialNo = ReqSerialNoUtil.getReqSerialNo();
        // The signature covers the same JSON string placed in the data part below, so any change
        // to how one is built must be matched in the other.
        String sign = LeshuaSignature.getRiskBase64Sign(privateKey, request);
        // Only the client's timeout field is passed; executeHttp takes no per-call timeout.
        RequestConfig requestConfig = LeshuaMultipartSupport.requestConfig(null, timeout);

        HttpPost httppost = new HttpPost(serverUrl + url);
        httppost.setConfig(requestConfig);

        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        // Browser-compatible mode with UTF-8 lets the field values carry non-ASCII text; every
        // part is sent with a JSON content type.
        multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        multipartEntityBuilder.setCharset(Charset.forName("utf-8"));
        multipartEntityBuilder.addPart("agentId", new StringBody(agentId, ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("version", new StringBody(VERSION, ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("reqSerialNo", new StringBody(reqSerialNo, ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("data", new StringBody(request, ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("sign", new StringBody(sign, ContentType.APPLICATION_JSON));
        HttpEntity reqEntity = multipartEntityBuilder.build();
        httppost.setEntity(reqEntity);
        return httppost;

    }

    /**
     * Outside code must use the four-argument constructor, though the Lombok setters still allow
     * each field to be changed after construction.
     */
    private LeshuaRiskClientImpl() {
    }


    public LeshuaRiskClientImpl(String serverUrl, String agentId, String privateKey, Integer timeout){
        this.serverUrl = serverUrl;
        this.agentId = agentId;
        this.privateKey = privateKey;
        this.timeout = timeout;
    }

}
