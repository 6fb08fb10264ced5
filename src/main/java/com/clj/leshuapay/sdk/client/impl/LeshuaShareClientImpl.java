/*
 * Sends profit-sharing requests as signed multipart form posts and maps each JSON reply into a
 * LeshuaBaseResponse. execute validates the request, signs it with SignUtil, and builds a form
 * with agentId, version 2.0, a serial number, the JSON data and the signature. It posts through
 * one static HttpClient, then reads reqSerialNo, respCode, respMsg, version and data. For the
 * queryBind path data is read as a list; for any other path it is parsed into the request's
 * response class. Failures become LeshuaException, and the entity and response are released in
 * finally.
 */
package com.clj.leshuapay.sdk.client.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.clj.leshuapay.sdk.client.LeshuaShareClient;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.util.ReqSerialNoUtil;
import com.clj.leshuapay.sdk.util.SignUtil;
import com.clj.leshuapay.sdk.util.ValidateUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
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

/**
 * 分账客户端
 *
 */
@ToString
@EqualsAndHashCode
@Data
public class LeshuaShareClientImpl implements LeshuaShareClient {


    private static final Logger log = LoggerFactory.getLogger(LeshuaShareClientImpl.class);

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

    /**
     * Compared with equals against the url argument, so only an exact path match switches reply
     * parsing to list mode.
     */
    private static final String JSON_ARRAY_URL_LIST = "/share-merchant/queryBind";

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
    public <T> LeshuaBaseResponse<T> execute(LeshuaBizRequest<T> request, String url, Integer timeout) throws LeshuaException {

        ValidateUtil.validateWithThrow(request);
        // The signature is taken from the request object through SignUtil, not from the serialized
        // string that later fills the data part.
        String sign = SignUtil.getMerchantSign(request, this.privateKey);
        // 配置超时时间
        RequestConfig requestConfig = null;
        // Unlike the risk client, the timeout field is never read here: a null or non-positive
        // per-call timeout goes straight to the constants. Example: 3000 gives 3000 ms for all
        // three limits, while 0 gives 10000 ms.
        if(timeout != null && timeout > 0) {
            requestConfig =  RequestConfig.custom().setConnectionRequestTimeout(timeout).setSocketTimeout(timeout).setConnectTimeout(timeout).build();
        }else {
            requestConfig = RequestConfig.custom()
                    .setConnectionRequestTimeout(CONNECTION_REQUEST_TIMEOUT)
                    .setSocketTimeout(SOCKET_TIMEOUT).setConnectTimeout(CONNECT_TIMEOUT)
                    .build();
        }


        HttpPost httppost = new HttpPost(serverUrl + url);
        httppost.setConfig(requestConfig);

        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        multipartEntityBuilder.setCharset(Charset.forName("utf-8"));

        String reqSerialNo = ReqSerialNoUtil.getReqSerialNo();
        multipartEntityBuilder.addPart("agentId", new StringBody(agentId, ContentType.APPLICATION_JSON));
        // This client sends version 2.0, while the risk client's form sends 1.0.
        multipartEntityBuilder.addPart("version", new StringBody("2.0", ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("reqSerialNo", new StringBody(reqSerialNo, ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("data", new StringBody(JSON.toJSONString(request), ContentType.APPLICATION_JSON));
        multipartEntityBuilder.addPart("sign", new StringBody(sign, ContentType.APPLICATION_JSON));
        HttpEntity reqEntity = multipartEntityBuilder.build();

        httppost.setEntity(reqEntity);

        CloseableHttpResponse httpResponse = null;
        HttpEntity resEntity = null;

        try {
            log.info("请求乐刷接口入参:{}", JSON.toJSONString(request));
            httpResponse = httpclient.execute(httppost);
            resEntity = httpResponse.getEntity();
            String responseStr = EntityUtils.toString(resEntity, "utf-8");
            log.info("请求乐刷接口出参:{}", responseStr);
            LeshuaBaseResponse<T> response = new LeshuaBaseResponse<T>();
            JSONObject jsonObject = JSON.parseObject(responseStr);
            response.setReqSerialNo(jsonObject.getString("reqSerialNo"));
            response.setRespCode(jsonObject.getString("respCode"));
            response.setRespMsg(jsonObject.getString("respMsg"));
            response.setVersion(jsonObject.getString("version"));
            if (url.equals(JSON_ARRAY_URL_LIST)) {
                // When data is absent the loop is skipped and the response holds an empty list,
                // not null; elements are added as fastjson parses them, without conversion to the
                // response class.
                JSONArray dataList = JSON.parseArray(jsonObject.getString("data"));
                List list = new ArrayList();
                if (dataList != null) {
                    for (Object next : dataList) {
                        list.add(next);
                    }
                }
                // The cast is unchecked, so callers on this path receive a List regardless of the
                // declared T.
                response.setData((T) list);
            } else {
                response.setData(JSON.parseObject(jsonObject.getString("data"), request.getResponseClass()));
            }
            log.info("请求乐刷接口返回参数:{}", response);
            return response;
        } catch (Exception e) {
            // Any exception from sending, reading or parsing is rethrown as LeshuaException with
            // the cause attached.
            throw new LeshuaException("调用失败", e);
        } finally {
            try {
                // Runs even when the call failed; resEntity stays null if no response arrived, and
                // the response is closed only after its entity is consumed.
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
     * Outside code must use the four-argument constructor, though the Lombok setters still allow
     * the fields to be changed later.
     */
    private LeshuaShareClientImpl() {
    }


    public LeshuaShareClientImpl(String serverUrl, String agentId, String privateKey, Integer timeout){
        this.serverUrl = serverUrl;
        this.agentId = agentId;
        this.privateKey = privateKey;
        this.timeout = timeout;
    }

}
