package com.ixrirex.firstgrid.im.model;

/**
 * Answer of IMNet.uploadFile: where the uploaded file can be fetched.
 */
public class UploadFileResultModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
