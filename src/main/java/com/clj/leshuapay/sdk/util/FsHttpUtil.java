/*
 * Uploads one file together with text fields as a multipart POST and returns the reply body as a
 * string. postMedia and postFileMedia differ only in the form name of the file part, media or
 * file, and both delegate to post. post builds the request, runs it on the one shared client, and
 * turns any non-200 status or I/O error into a logged null, so callers must check for null instead
 * of catching an exception.
 */
package com.clj.leshuapay.sdk.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件上传：multipart 表单提交文本参数和一个文件
 */
public class FsHttpUtil {

    private static final Logger log = LoggerFactory.getLogger(FsHttpUtil.class);

    /**
     * 默认超时时间
     */
    private static final int DEFAULT_TIMEOUT = 30 * 1000;

    /**
     * One client for the whole class, shared by every upload call; each call closes only its own
     * response.
     */
    private static final CloseableHttpClient httpclient = HttpClients.createDefault();

    /**
     * 上传图片，文件参数名 media
     */
    public static String postMedia(String url, Map<String, String> params, File file, int timeout) {
        return post(url, params, "media", file, timeout);
    }

    /**
     * 上传文件，文件参数名 file
     */
    public static String postFileMedia(String url, Map<String, String> params, File file, int timeout) {
        return post(url, params, "file", file, timeout);
    }

    /**
     * @return 响应报文，失败时为 null
     */
    private static String post(String url, Map<String, String> params, String fileName, File file, int timeout) {
        // Zero or a negative timeout falls back to the default, so timeout 0 gives 30000 ms while
        // 5000 stays 5000. The same value bounds waiting for a pooled connection, connecting and
        // each socket read.
        int millis = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
        HttpPost httpPost = new HttpPost(url);
        httpPost.setConfig(RequestConfig.custom().setConnectionRequestTimeout(millis).setSocketTimeout(millis).setConnectTimeout(millis).build());
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        // Browser-compatible mode with a UTF-8 charset, so non-ASCII text values and file names
        // are written as UTF-8.
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        builder.setCharset(StandardCharsets.UTF_8);
        // params must not be null; an empty map sends only the file part.
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addTextBody(param.getKey(), param.getValue(), ContentType.create("text/plain", StandardCharsets.UTF_8));
        }
        // The file goes as octet-stream under the given form name, and the file's own name is used
        // as its filename.
        builder.addBinaryBody(fileName, file, ContentType.APPLICATION_OCTET_STREAM, file.getName());
        httpPost.setEntity(builder.build());
        try (CloseableHttpResponse response = httpclient.execute(httpPost)) {
            // The body is read before the status check so the error log can include it, and the
            // try block closes the response on both paths.
            String body = EntityUtils.toString(response.getEntity(), StringPool.UTF_8);
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                log.error("文件上传失败 url={} status={} body={}", url, response.getStatusLine(), body);
                return null;
            }
            return body;
        } catch (IOException e) {
            log.error("文件上传失败 url={}", url, e);
            return null;
        }
    }
}
