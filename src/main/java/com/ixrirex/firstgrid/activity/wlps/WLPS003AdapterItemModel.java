/*
 * Holds one picture entry for the grid: an optional server file id, an upload flag, a local path
 * and a url. getFileName derives a display name from the local path, falling back to the url and
 * then to an empty string.
 */
package com.ixrirex.firstgrid.activity.wlps;

public class WLPS003AdapterItemModel {

    public boolean add;
    private String fileId;
    private boolean isUpload;
    private String localFilePath;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Takes the text after the last '/', so "a/b/c.jpg" gives "c.jpg", a value with no '/' comes
     * back whole and one ending in '/' gives an empty string; the local path is used even when a
     * url is also set.
     */
    public String getFileName() {
        if (localFilePath != null) {
            int lastIndexOf = localFilePath.lastIndexOf("/");
            String substring = localFilePath;
            if (lastIndexOf != -1) {
                substring = localFilePath.substring(lastIndexOf + 1);
            }
            return substring;
        } else if(url!=null) {
            int lastIndexOf = url.lastIndexOf("/");
            String substring = url;
            if (lastIndexOf != -1) {
                substring = url.substring(lastIndexOf + 1);
            }
            return substring;
        } else {
            return "";
        }
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
