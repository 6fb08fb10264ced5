/*
 * Holds only the file's MD5; the picture upload fills it with the lowercase hex digest of the
 * downloaded file.
 */
package com.clj.leshuapay.sdk.request;

import java.io.Serializable;

import lombok.Data;

/**
 * 图片、文件上传请求
 */
@Data
public class UploadPicRequest implements Serializable {

    private static final long serialVersionUID = -1720374406617851244L;

    /**
     * 上传文件的MD5
     */
    private String fileMD5;
}
