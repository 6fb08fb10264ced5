/*
 * Payload of a merchant attachment photo upload, which holds the address of the stored image.
 */
package com.clj.leshuapay.sdk.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 商户附件照片上传响应
 */
@Data
public class UploadAttachResponse implements Serializable {

    private static final long serialVersionUID = 7426370255380219470L;

    /**
     * 图片地址
     */
    private String photoUrl;
}
