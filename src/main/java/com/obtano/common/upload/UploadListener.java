/*
 * Callbacks an UploadTask invokes as its progress or status changes.
 */
package com.obtano.common.upload;

public interface UploadListener {

    void onProgressChange(int progress);

    void onUploadFailed();
    void onUploadSuccess();
    void onUploadCancel();
    void onUploadException();
}
