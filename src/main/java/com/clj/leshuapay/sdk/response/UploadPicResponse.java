/*
 * Payload of a picture upload, which holds the address of the stored image.
 */
package com.clj.leshuapay.sdk.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 图片上传响应
 */
@Data
public class UploadPicResponse implements Serializable {

    private static final long serialVersionUID = -3622917216101851062L;

    /**
     * 图片地址
     */
    private String photoUrl;
}
