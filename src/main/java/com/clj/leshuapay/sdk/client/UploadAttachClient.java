/*
 * Declares attachment upload, either from a file path alone or with an app id, signature and
 * delete flag.
 */
package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.response.UploadAttachResponse;

public interface UploadAttachClient {
  
  UploadAttachResponse upload(String appId, String sign, String filePath, String deleteFlag) throws Exception;

  UploadAttachResponse upload(String filePath) throws Exception;
}
