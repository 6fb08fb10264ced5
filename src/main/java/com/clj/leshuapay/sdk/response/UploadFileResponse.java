/*
 * Payload of a file upload, which holds the address of the stored file.
 */
package com.clj.leshuapay.sdk.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 文件上传响应
 */
@Data
public class UploadFileResponse implements Serializable {

    private static final long serialVersionUID = 2195440935216743308L;

    /**
     * 文件地址
     */
    private String fileUrl;
}
