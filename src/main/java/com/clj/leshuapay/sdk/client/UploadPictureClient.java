/*
 * Declares picture upload, either from a file path alone or with an app id, signature and delete
 * flag.
 */
package com.clj.leshuapay.sdk.client;

import com.clj.leshuapay.sdk.response.UploadPicResponse;

public interface UploadPictureClient {

  UploadPicResponse upload(String filePath) throws Exception;

  UploadPicResponse upload(String appId, String sign, String filePath, String deleteFlag) throws Exception;
}
