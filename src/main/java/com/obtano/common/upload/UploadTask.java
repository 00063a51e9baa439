/*
 * Describes one upload and is created only through Builder. Every field is fixed except status and
 * progress, and each change to those is forwarded to the optional UploadListener. A task's
 * identity is its file path: equals and hashCode use only the path, and UploadManager relies on
 * this when it removes tasks. The constructor starts each task as WAITING with progress 0.
 */
package com.obtano.common.upload;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public class UploadTask {

    private final String fileUploadName;
    private final String md5Name;
    private final String filePath;
    /**
     * Starts as WAITING and changes only through setStatus.
     */
    private int status;
    /**
     * UploadManager's queue comparator polls larger values first.
     */
    private final int priority;
    /**
     * UploadManager.stop persists only tasks with this set to true.
     */
    private final boolean isCache;
    private int progress;
    private final boolean isNotification;
    /**
     * Together with timeUnit, this sets how long UploadManager's delay step holds the upload
     * response.
     */
    private final long delay;
    private final TimeUnit timeUnit;
    private final boolean isDeleteAfterUpload;
    /**
     * Caps attempts after an IOException, counting the first try. The constructor maps negative
     * values to 3.
     */
    private final int retryTimes;
    private final String fileType;
    private final UploadListener uploadListener;
    private final UploadNotificationConfig notificationConfig;

    public String getFileUploadName() {
        return fileUploadName;
    }

    /**
     * Returns the stored int widened to float.
     */
    public float getProgress() {
        return progress;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public long getDelay() {
        return delay;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public boolean isDeleteAfterUpload() {
        return isDeleteAfterUpload;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public UploadListener getUploadListener() {
        return uploadListener;
    }

    public boolean isCache() {
        return isCache;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMd5Name() {
        return md5Name;
    }

    public UploadNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    @Override
    public int hashCode() {
        // From the file path alone, as equals compares it, so equal tasks hash alike.
        return filePath != null ? filePath.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return TextUtils.equals(this.getFilePath(), ((UploadTask) o).getFilePath());
    }

    /**
     * The status is stored first, then a callback fires only for COMPLETE, CANCEL, FAILED and
     * EXCEPTION. WAITING, UPLOADING, RETRY and any other int are stored without a callback. The
     * callback runs on the caller's thread, which is the main thread for upload results.
     */
    public void setStatus(@UploadTaskStatus int status) {
        this.status = status;
        if (uploadListener != null) {
            switch (status) {
                case UploadTaskStatus.TASK_STATUS_WAITING:
                    break;
                case UploadTaskStatus.TASK_STATUS_UPLOADING:
                    break;
                case UploadTaskStatus.TASK_STATUS_COMPLETE:
                    uploadListener.onUploadSuccess();
                    break;
                case UploadTaskStatus.TASK_STATUS_CANCEL:
                    uploadListener.onUploadCancel();
                    break;
                case UploadTaskStatus.TASK_STATUS_RETRY:
                    break;
                case UploadTaskStatus.TASK_STATUS_FAILED:
                    uploadListener.onUploadFailed();
                    break;
                case UploadTaskStatus.TASK_STATUS_EXCEPTION:
                    uploadListener.onUploadException();
                    break;
            }
        }
    }

    /**
     * No range check is made; the value is stored and forwarded exactly as given.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (uploadListener != null) {
            uploadListener.onProgressChange(progress);
        }
    }

    /**
     * Only negative retry counts fall back to 3. retryTime(-1) gives 3, while retryTime(0) stays
     * 0, and with 0 the retry check 1<0 fails on the first IOException.
     */
    private UploadTask(Builder builder) {
        this.md5Name = builder.md5Name;
        this.filePath = builder.filePath;
        this.status = UploadTaskStatus.TASK_STATUS_WAITING;
        this.priority = builder.priority;
        this.isCache = builder.isCache;
        this.progress = 0;
        this.isNotification = builder.isNotification;
        this.delay = builder.delay;
        this.timeUnit = builder.timeUnit;
        this.isDeleteAfterUpload = builder.isDeleteAfterUpload;
        this.retryTimes = builder.retryTimes < 0 ? 3 : builder.retryTimes;
        this.fileType = builder.fileType;
        this.uploadListener = builder.uploadListener;
        this.notificationConfig = builder.notificationConfig;
        this.fileUploadName = builder.fileUploadName;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "UploadTask{" +
                "filePath='" + filePath + '\'' +
                ", fileUploadName='" + fileUploadName + '\'' +
                ", status=" + status +
                ", priority=" + priority +
                ", isCache=" + isCache +
                ", progress=" + progress +
                ", isNotification=" + isNotification +
                ", delay=" + delay +
                ", timeUnit=" + timeUnit +
                ", isDeleteAfterUpload=" + isDeleteAfterUpload +
                ", retryTimes=" + retryTimes +
                ", fileType='" + fileType + '\'' +
                ", uploadListener=" + uploadListener +
                ", notificationConfig=" + notificationConfig +
                '}';
    }

    /**
     * Defaults: normal priority, cached, no delay, 3 retries, no listener.
     */
    public static class Builder {
        private String md5Name;
        private String filePath;
        @UploadPriority
        private int priority = UploadPriority.PRIORITY_NORMAL;
        private boolean isCache = true;
        private boolean isNotification = false;
        private long delay = 0;
        private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        private boolean isDeleteAfterUpload = false;
        private int retryTimes = 3;
        /**
         * An empty fileType makes UploadManager fail the task, and stop will not persist it, so
         * callers must set a type.
         */
        private String fileType = "";

        private UploadListener uploadListener;
        private UploadNotificationConfig notificationConfig;
        private String fileUploadName;

        private Builder() {
        }


        public Builder md5Name(String md5Name) {
            this.md5Name = md5Name;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setPriority(@UploadPriority int priority) {
            this.priority = priority;
            return this;
        }

        public Builder notification(boolean notification) {
            isNotification = notification;
            return this;
        }

        public Builder cache(boolean cache) {
            isCache = cache;
            return this;
        }

        /**
         * The unit is stored as given and is not checked for null.
         */
        public Builder delay(long delay, TimeUnit timeUnit) {
            this.delay = delay;
            this.timeUnit = timeUnit;
            return this;
        }

        public Builder deleteAfterUpload(boolean deleteAfterUpload) {
            isDeleteAfterUpload = deleteAfterUpload;
            return this;
        }

        public Builder retryTime(int retryTime) {
            this.retryTimes = retryTime;
            return this;
        }

        public Builder fileType(String filesType) {
            this.fileType = filesType;
            return this;
        }

        public Builder setUploadListener(UploadListener uploadListener) {
            this.uploadListener = uploadListener;
            return this;
        }

        public Builder setNotificationConfig(UploadNotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public Builder fileUploadName(String fileUploadName) {
            this.fileUploadName = fileUploadName;
            return this;
        }

        /**
         * Each call makes a new task from the builder's current fields, so one builder can produce
         * several tasks.
         */
        public UploadTask builder() {
            return new UploadTask(this);
        }
    }
}
