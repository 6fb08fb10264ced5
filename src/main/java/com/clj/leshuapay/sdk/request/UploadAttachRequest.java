/*
 * Holds only the MD5 of the attachment file, carried in the request data.
 */
package com.clj.leshuapay.sdk.request;

import java.io.Serializable;

import lombok.Data;

/**
 * 商户附件照片上传请求
 */
@Data
public class UploadAttachRequest implements Serializable {

    private static final long serialVersionUID = 3158236411806012519L;

    /**
     * 上传文件的MD5
     */
    private String fileMD5;
}
