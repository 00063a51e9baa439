package com.obtano.common.upload;

/**
 * The server's answer to one uploaded file: whether it was taken, and the address it is served
 * from.
 */
public class UploadImageResponse {
    private boolean success;
    private String avatarUrl;

    public boolean isSuccess() {
        return success;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
