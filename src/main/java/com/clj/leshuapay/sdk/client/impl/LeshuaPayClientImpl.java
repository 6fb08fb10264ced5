/*
 * Calls the pay gateway with parameters signed by MD5 and returns the verified XML reply as the
 * caller's response class. The request bean becomes a flat string map, which is signed with the
 * key and sent by POST or GET over the shared HttpClient. The reply's signature is checked with
 * the same key before any parsing. The two short execute overloads post to serverUrl; the full one
 * takes its own URL and method.
 */
package com.clj.leshuapay.sdk.client.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.leshuapay.sdk.client.LeshuaPayClient;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.pay.LeshuaBasePayRequest;
import com.clj.leshuapay.sdk.response.pay.LeshuaBasePayResponse;
import com.clj.leshuapay.sdk.util.LeshuaSignature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支付客户端：请求参数 MD5 签名后以表单（POST）或查询串（GET）发送，响应为签名的 XML
 *
 */
@ToString
@EqualsAndHashCode
@Data
public class LeshuaPayClientImpl<Req extends LeshuaBasePayRequest, Res extends LeshuaBasePayResponse> implements LeshuaPayClient<Req, Res> {

    private static final Logger log = LoggerFactory.getLogger(LeshuaPayClientImpl.class);

    private static final String METHOD_POST = "POST";

    private static final String METHOD_GET = "GET";

    /**
     * One static client is shared by every instance. Per-call limits travel on each request.
     */
    private static CloseableHttpClient httpclient = HttpClients.createDefault();

    /**
     * 接口请求地址(必填))
     */
    private String serverUrl;

    /**
     * MD5签名密钥(必填)
     */
    private String privateKey;

    /**
     * 默认超时时间
     */
    private Integer timeout;

    @Override
    public Res execute(Req request, Class<Res> resClass) throws Exception {
        // Passes the client's own timeout as the call timeout, so that value is used, or 10000 ms
        // when it is null or not positive.
        return execute(request, serverUrl, METHOD_POST, resClass, timeout);
    }

    @Override
    public Res execute(Req request, Class<Res> resClass, Integer timeout) throws Exception {
        return execute(request, serverUrl, METHOD_POST, resClass, timeout);
    }

    /**
     * 请求接口，响应签名验证不通过时抛出 LeshuaException
     */
    @Override
    public Res execute(Req request, String url, String method, Class<Res> resClass, Integer timeout) throws Exception {
        // 请求参数（不含空值）加 MD5 签名
        Map<String, String> params = new HashMap<>();
        // fastjson maps the bean with its @JSONField names, so keys such as merchant_id are what
        // get signed and sent.
        JSONObject json = (JSONObject) JSON.toJSON(request);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            // Null fields are dropped, so they are neither signed nor sent; other values go out as
            // their String.valueOf text.
            if (entry.getValue() != null) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // The signature is computed before sign is put into the map, over the parameters not named
        // by reqExcludedSignParams.
        params.put("sign", LeshuaSignature.getMD5Sign(params, LeshuaSignature.reqExcludedSignParams(), privateKey));
        List<NameValuePair> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }

        HttpRequestBase httpRequest;
        // The method is matched ignoring case; any other value, null included, sends a POST.
        if (METHOD_GET.equalsIgnoreCase(method)) {
            // For GET the signed pairs go into the URL's query string.
            httpRequest = new HttpGet(new URIBuilder(url).addParameters(pairs).build());
        } else {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
            httpRequest = httpPost;
        }
        httpRequest.setConfig(LeshuaMultipartSupport.requestConfig(timeout, this.timeout));

        String responseStr;
        // try-with-resources closes the reply once the body is read; I/O errors propagate
        // unwrapped.
        try (CloseableHttpResponse httpResponse = httpclient.execute(httpRequest)) {
            responseStr = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
        }
        log.info("乐刷支付请求 params={} response={}", params, responseStr);
        // Parsing happens only after the reply's signature checks out against the same key; a
        // mismatch throws LeshuaException and nothing is returned.
        if (!LeshuaSignature.checkIsSignValidFromResponseString(responseStr, LeshuaSignature.resExcludedSignParams(), privateKey)) {
            throw new LeshuaException("乐刷支付响应签名验证失败");
        }
        // The XML is read into a map and round-tripped through JSON, so response fields bind by
        // the keys getMapFromXML produces.
        return JSON.parseObject(JSON.toJSONString(LeshuaSignature.getMapFromXML(responseStr)), resClass);
    }

    /**
     * Instances come only from the three-argument constructor.
     */
    private LeshuaPayClientImpl() {
    }


    /**
     * No agent id is kept; the key alone both signs requests and checks replies.
     */
    public LeshuaPayClientImpl(String serverUrl, String privateKey, Integer timeout){
        this.serverUrl = serverUrl;
        this.privateKey = privateKey;
        this.timeout = timeout;
    }

}
