/*
 * Uploads a file fetched from a URL to the Leshua file service. The file is downloaded into a
 * dated temp directory under the user home. Its MD5 hex digest is put in a request that is signed
 * into a form map, and the file is posted with that map. On a 000000 reply, the reply's data as
 * text becomes the fileUrl; otherwise the response comes back without it. The one-argument upload
 * uses the instance fields, which the Lombok all-arguments constructor fills.
 */
package com.clj.leshuapay.sdk.client.impl;

import cn.hutool.core.io.FileUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.clj.leshuapay.sdk.client.UploadFileClient;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.UploadPicRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.UploadFileResponse;
import com.clj.leshuapay.sdk.util.BrushMD5;
import com.clj.leshuapay.sdk.util.DateUtil;
import com.clj.leshuapay.sdk.util.FsHttpUtil;
import com.clj.leshuapay.sdk.util.ReqSerialNoUtil;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName UploadFileClientImpl
 * @description: 上传文件实现类
 */

@NoArgsConstructor(access = AccessLevel.PRIVATE)
@AllArgsConstructor
@Data
public class UploadFileClientImpl implements UploadFileClient {

    private static final Logger log = LoggerFactory.getLogger(UploadFileClientImpl.class);

    /** 文件目录 */
    public static final String FILE_SAVE_TEMP_DIR = SystemUtils.getUserHome() + File.separator +
            "files" + File.separator +
            "upload" + File.separator +
            "leshua" + File.separator +
            "temp" +
            File.separator;

    /**
     * 交易成功
     */
    private static final String SUCCESS = "000000";

    /**
     * http请求路径（包含方法类型）
     */
    private String serverUrl;

    /**
     * 分配的商户编号
     */
    private String agentId;
    /**
     * 秘钥参数
     */
    private String privateKey;

    /**
     * 使用当前实例配置的请求地址、商户编号和秘钥上传文件
     *
     * @param filePath
     * @return
     */
    @Override
    public UploadFileResponse upload(String filePath) throws Exception {
        return upload(serverUrl, agentId, privateKey, filePath);
    }

    @Override
    public UploadFileResponse upload(String serverUrl, String agentId, String privateKey, String filePath) throws Exception {
        // Null is rejected before any network or disk work starts.
        if (filePath == null) {
            throw new IllegalArgumentException("文件路径不能为空");
        }
        UploadFileResponse response = new UploadFileResponse();
        //文件下载至用户目录下的临时目录
        File zip = downloadFile(filePath);
        // The downloaded file is deleted however the upload ends, also when the post fails or its
        // reply doesn't parse.
        try {
            // The whole file is read into memory for its MD5 hex digest, the only field this
            // method sets on the request.
            String fileMD5 = DigestUtils.md5Hex(FileUtils.readFileToByteArray(zip));
            UploadPicRequest request = new UploadPicRequest();
            request.setFileMD5(fileMD5);

            Map<String, String> requestMap = Maps.newHashMap();
            getRequestMap(requestMap, privateKey, request, agentId);

            log.info("乐刷文件上传接口请求乐刷入参 >> upload >> url = {}, params = {}，requestMap= {}", serverUrl, JSON.toJSONString(request), requestMap);
            long startTime = System.currentTimeMillis();
            String result = FsHttpUtil.postFileMedia(serverUrl, requestMap, zip, 90000);
            log.info("乐刷文件上传接口请求乐刷出参 >> upload >> url = {}, params = {}, result = {}, runTimes = {}", serverUrl, JSON.toJSONString(request), result, System.currentTimeMillis() - startTime);

            // A null result returns the empty response, so the caller sees no fileUrl and no
            // exception.
            if (result == null) {
                return response;
            }
            LeshuaBaseResponse baseResponse = JSON.parseObject(result, LeshuaBaseResponse.class);
            // Any respCode other than 000000, or a missing data field, also leaves fileUrl unset.
            if (SUCCESS.equals(baseResponse.getRespCode())) {
                if (baseResponse.getData() != null) {
                    // The data value is taken whole through toString as the URL; unlike the
                    // attachment upload, it is not parsed for a named key.
                    response.setFileUrl(baseResponse.getData().toString());
                }
            }
        } finally {
            //删除文件
            if (zip.exists()) {
                zip.delete();
            }
        }
        return response;
    }

    /**
     * 组装文件上传请求参数
     *
     * @param requestMap
     * @param privateKey
     * @param request
     * @param agentId
     */
    public void getRequestMap(Map<String, String> requestMap, String privateKey, UploadPicRequest request, String agentId) throws LeshuaException {
        //拼接签名参数
        String waitSign = "lepos" + privateKey + JSON.toJSONString(request);
        try {
            // The sign is the Base64 of the UTF-8 bytes of BrushMD5's output over "lepos", the
            // private key and the request JSON. The data entry repeats that same JSON text, so
            // both must come from one unchanged request.
            String sign = Base64.encodeBase64String(BrushMD5.md5(waitSign).getBytes("utf-8"));
            requestMap.put("agentId", agentId);
            requestMap.put("version", "2.0");
            // A new serial number is drawn for each call.
            requestMap.put("reqSerialNo", ReqSerialNoUtil.getReqSerialNo());
            requestMap.put("sign", sign);
            requestMap.put("data", JSON.toJSONString(request));
        } catch (UnsupportedEncodingException e) {
            log.info("签名异常,e={}", ExceptionUtils.getStackTrace(e));
            throw new LeshuaException("签名异常", e);
        }
    }

    private File downloadFile(String filePath) throws Exception {
        // Downloads are grouped in a subfolder named by the current date string.
        String savePath = FILE_SAVE_TEMP_DIR + DateUtil.getNowDateStr();
        //生成文件名称
        String path = new URI(filePath).getPath();
        // Only the URI path feeds the name, so query strings are left out. The suffix begins one
        // character before the last dot: /docs/a.zip gives a.zip, so the file becomes ten random
        // characters followed by a.zip. With no dot the index is -2 and substring throws.
        String substring = path.substring(path.lastIndexOf(".") - 1);
        String fileName = RandomStringUtils.randomAlphanumeric(10) + substring;
        String targetFilePath = savePath + File.separator + fileName;
        //文件下载
        HttpUtil.downloadFile(filePath, targetFilePath);
        if ("".equals(fileName)) {
            throw new LeshuaException("下载的文件为空");
        }
        return FileUtil.file(targetFilePath);
    }
}
