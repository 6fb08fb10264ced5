/*
 * Declares file upload, either from a file path alone or with an app id, signature and delete
 * flag.
 */
package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.response.UploadFileResponse;

public interface UploadFileClient {
  
  UploadFileResponse upload(String appId, String sign, String filePath, String deleteFlag) throws Exception;

  UploadFileResponse upload(String filePath) throws Exception;
}
