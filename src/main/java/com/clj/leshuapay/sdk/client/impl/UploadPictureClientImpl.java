package com.clj.leshuapay.sdk.client.impl;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.clj.leshuapay.sdk.client.UploadPictureClient;
import com.clj.leshuapay.sdk.request.UploadPicRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.UploadPicResponse;
import com.clj.leshuapay.sdk.util.DateUtil;
import com.clj.leshuapay.sdk.util.FsHttpUtil;
import com.google.common.collect.Maps;

import java.io.File;
import java.net.URI;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName UploadPictureClientImpl
 * @description: 商户图片上传实现类
 */

@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Data
public class UploadPictureClientImpl implements UploadPictureClient {

    private static final Logger log = LoggerFactory.getLogger(UploadPictureClientImpl.class);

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
     * Sets the URL, agent id and key that the single-argument upload uses.
     */
    public UploadPictureClientImpl(String serverUrl, String agentId, String privateKey) {
        this.serverUrl = serverUrl;
        this.agentId = agentId;
        this.privateKey = privateKey;
    }

    /**
     * 使用当前实例配置的请求地址、商户编号和秘钥上传图片
     */
    @Override
    public UploadPicResponse upload(String filePath) throws Exception {
        return upload(serverUrl, agentId, privateKey, filePath);
    }

    /**
     * filePath is the URL of the picture: it is downloaded to the temp folder, posted with its MD5
     * signed inside data, and deleted when the upload ends.
     */
    @Override
    public UploadPicResponse upload(String serverUrl, String agentId, String privateKey, String filePath) throws Exception {
        if (filePath == null) {
            throw new IllegalArgumentException("文件路径不能为空");
        }
        UploadPicResponse response = new UploadPicResponse();
        //图片下载至用户目录下的临时目录
        File file = downloadFile(filePath);
        // The downloaded file is deleted however the upload ends, also when the post fails or its
        // reply doesn't parse.
        try {
            UploadPicRequest request = new UploadPicRequest();
            request.setFileMD5(DigestUtils.md5Hex(FileUtils.readFileToByteArray(file)));

            // The picture request is signed the same way as the file upload.
            Map<String, String> requestMap = Maps.newHashMap();
            new UploadFileClientImpl(serverUrl, agentId, privateKey).getRequestMap(requestMap, privateKey, request, agentId);

            log.info("乐刷图片上传接口请求乐刷入参 >> upload >> url={}, params={}, filePath={}", serverUrl, request, filePath);
            String result = FsHttpUtil.postMedia(serverUrl, requestMap, file, 0);
            log.info("乐刷图片上传接口请求乐刷出参 >> upload >> url={}, result={}", serverUrl, result);
            if (result == null) {
                return response;
            }
            LeshuaBaseResponse baseResponse = JSON.parseObject(result, LeshuaBaseResponse.class);
            // Only respCode 000000 with non-null data sets photoUrl; data is a JSON object holding it.
            if (SUCCESS.equals(baseResponse.getRespCode()) && baseResponse.getData() != null) {
                response.setPhotoUrl(JSON.parseObject(baseResponse.getData().toString()).getString("photoUrl"));
            }
        } finally {
            //删除文件
            if (file.exists()) {
                file.delete();
            }
        }
        return response;
    }

    private File downloadFile(String picPath) throws Exception {
        // Target is <user home>/files/upload/leshua/temp/<date string>/<10 random characters><name>.
        String path = new URI(picPath).getPath();
        String fileName = RandomStringUtils.randomAlphanumeric(10) + path.substring(path.lastIndexOf('/') + 1);
        File target = new File(UploadAttachClientImpl.IMG_FILE_SAVE_TEMP_DIR + DateUtil.getNowDateStr(), fileName);
        HttpUtil.downloadFile(picPath, target);
        return target;
    }
}
