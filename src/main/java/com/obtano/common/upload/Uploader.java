/*
 * Sends one Luban-compressed file for a task and emits the server's response.
 */
package com.obtano.common.upload;

import io.reactivex.Observable;

import java.io.File;

public interface Uploader {

    Observable<UploadImageResponse> doUpload(File file, UploadTask task);
}
