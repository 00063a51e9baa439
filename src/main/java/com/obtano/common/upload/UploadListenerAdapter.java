/*
 * Implements every UploadListener callback with an empty body, so a subclass overrides only the
 * events it cares about.
 */
package com.obtano.common.upload;

public abstract class UploadListenerAdapter implements UploadListener {

    @Override
    public void onProgressChange(int progress) {

    }

    @Override
    public void onUploadFailed() {

    }

    @Override
    public void onUploadSuccess() {

    }


    @Override
    public void onUploadCancel() {

    }

    @Override
    public void onUploadException() {

    }
}
