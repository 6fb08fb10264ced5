/*
 * Uploads a merchant attachment image to the Leshua service. The image at the given URL is first
 * downloaded into a dated temp directory under the user home. Its MD5 hex digest goes into a
 * request that is signed and packed into a form map, and the file is posted with that map. A
 * 000000 reply yields the photoUrl read from the reply's data; any other outcome returns a
 * response without it. The one-argument upload uses the three instance fields, while the
 * four-argument form takes them per call.
 */
package com.clj.leshuapay.sdk.client.impl;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.clj.leshuapay.sdk.client.UploadAttachClient;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.UploadAttachRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.UploadAttachResponse;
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
 * @ClassName UploadAttachClientImpl
 * @description: 商户附件照片上传实现类
 */

@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Data
public class UploadAttachClientImpl implements UploadAttachClient {

    private static final Logger log = LoggerFactory.getLogger(UploadAttachClientImpl.class);

    /** 文件目录 */
    public static final String IMG_FILE_SAVE_TEMP_DIR = SystemUtils.getUserHome()
            + File.separator
            + "files"
            + File.separator
            + "upload"
            + File.separator
            + "leshua"
            + File.separator
            + "temp"
            + File.separator;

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
     * Sets the defaults that the one-argument upload passes on; the Lombok no-argument constructor
     * is private, so outside callers must supply all three values here.
     */
    public UploadAttachClientImpl(String serverUrl, String agentId, String privateKey) {
        this.serverUrl = serverUrl;
        this.agentId = agentId;
        this.privateKey = privateKey;
    }

    /**
     * 使用当前实例配置的请求地址、商户编号和秘钥上传附件图片
     *
     * @param filePath
     * @return
     */
    @Override
    public UploadAttachResponse upload(String filePath) throws Exception {
        return upload(serverUrl, agentId, privateKey, filePath);
    }

    /**
     * @param serverUrl
     * @param agentId
     * @param privateKey
     * @param filePath
     * @return
     */
    @Override
    public UploadAttachResponse upload(String serverUrl, String agentId, String privateKey, String filePath) throws Exception {
        if (filePath == null) {
            throw new IllegalArgumentException("文件路径不能为空");
        }
        UploadAttachResponse response = new UploadAttachResponse();
        //文件下载至用户目录下的临时目录
        String localFilePath = downloadFile(filePath);
        if ("".equals(localFilePath)) {
            log.error("附件图片下载失败,filePath={}", filePath);
            return response;
        }
        // The path comes from downloadFile, whose name always has ten random characters, so the
        // empty-string branch above is not taken by the shown code.
        File file = new File(localFilePath);
        // The downloaded file is deleted however the upload ends, also when the post fails or its
        // reply doesn't parse.
        try {
            // The whole file is read into memory to compute its MD5 hex digest, which is the only
            // field this method sets on the request.
            String fileMD5 = DigestUtils.md5Hex(FileUtils.readFileToByteArray(file));
            UploadAttachRequest request = new UploadAttachRequest();
            request.setFileMD5(fileMD5);

            Map<String, String> requestMap = Maps.newHashMap();
            getRequestMap(requestMap, privateKey, request, agentId);

            // The serial number is read back from the map only so it can be logged next to the
            // request.
            String reqSerialNo = requestMap.get("reqSerialNo");

            log.info("乐刷商户附件图片上传接口请求乐刷入参 >> upload >> url={}, params={}, reqSerialNo={}, filePath={}", serverUrl, request, reqSerialNo, filePath);
            long startTime = System.currentTimeMillis();
            String result = FsHttpUtil.postMedia(serverUrl, requestMap, file, 0);
            log.info("乐刷商户附件图片上传接口请求乐刷出参 >> upload >> url={}, params={}, result={}, runTimes={}", serverUrl, request, result, System.currentTimeMillis() - startTime);
            // A null result ends with an empty response rather than an exception, so the caller
            // sees only an unset photoUrl.
            if (result == null) {
                return response;
            }
            LeshuaBaseResponse baseResponse = JSON.parseObject(result, LeshuaBaseResponse.class);
            // Any respCode other than 000000, or a missing data field, also leaves photoUrl unset.
            if (SUCCESS.equals(baseResponse.getRespCode())) {
                if (baseResponse.getData() != null) {
                    // The data value is turned back into text and parsed again as a JSON object so
                    // its photoUrl key can be read.
                    response.setPhotoUrl(JSON.parseObject(baseResponse.getData().toString()).getString("photoUrl"));
                }
            }
        } finally {
            //删除文件
            if (file.exists()) {
                file.delete();
            }
        }
        return response;
    }

    /**
     * 组装附件上传请求参数
     *
     * @param requestMap
     * @param privateKey
     * @param request
     * @param agentId
     */
    public void getRequestMap(Map<String, String> requestMap, String privateKey, UploadAttachRequest request, String agentId) throws LeshuaException {
        //拼接签名参数
        String waitSign = "lepos" + privateKey + JSON.toJSONString(request);
        try {
            // The sign is the Base64 of the UTF-8 bytes of BrushMD5's output over "lepos", the
            // private key and the request JSON. The data entry carries that same JSON text, so the
            // request must not change between signing and sending.
            String sign = Base64.encodeBase64String(BrushMD5.md5(waitSign).getBytes("utf-8"));
            requestMap.put("agentId", agentId);
            requestMap.put("version", "2.0");
            // A fresh serial number is drawn on every call, so each upload gets its own.
            requestMap.put("reqSerialNo", ReqSerialNoUtil.getReqSerialNo());
            requestMap.put("sign", sign);
            requestMap.put("data", JSON.toJSONString(request));
        } catch (UnsupportedEncodingException e) {
            log.info("签名异常,e={}", ExceptionUtils.getStackTrace(e));
            throw new LeshuaException("签名异常", e);
        }
    }

    private String downloadFile(String picPath) throws Exception {
        // Files land in a subfolder named by the current date string under the temp directory.
        String savePath = IMG_FILE_SAVE_TEMP_DIR + DateUtil.getNowDateStr();
        //生成文件名称
        String filePath = new URI(picPath).getPath();
        // Only the URI path is used, so a query string stays out of the name. The suffix starts
        // one character before the last dot: /img/photo.jpg gives o.jpg. A path with no dot gives
        // index -2, and substring throws StringIndexOutOfBoundsException.
        String substring = filePath.substring(filePath.lastIndexOf(".") - 1);
        // Ten random letters or digits in front keep downloads of the same URL from sharing one
        // name, except by chance.
        String fileName = RandomStringUtils.randomAlphanumeric(10) + substring;
        String targetFilePath = savePath + File.separator + fileName;
        log.info("UploadAttachClientImpl >> downloadFile,targetFilePath={}",targetFilePath);
        //文件下载
        HttpUtil.downloadFile(picPath, targetFilePath);
        if ("".equals(fileName)) {
            return "";
        } else {
            return targetFilePath;
        }
    }
}
