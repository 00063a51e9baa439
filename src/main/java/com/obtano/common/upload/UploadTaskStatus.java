package com.obtano.common.upload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <br> ClassName:   {@link UploadTaskStatus}.
 * <br> Description: 上传任务状态
 */

@Retention(RetentionPolicy.SOURCE)
public @interface UploadTaskStatus {
    /**
     * 等待上传
     */
    int TASK_STATUS_WAITING = 0x00;
    /**
     * 正在上传
     */
    int TASK_STATUS_UPLOADING = 0x01;
    /**
     * 上传完成
     */
    int TASK_STATUS_COMPLETE = 0x02;
    /**
     * 任务取消
     */
    int TASK_STATUS_CANCEL = 0x03;
    /**
     * 上传失败
     */
    int TASK_STATUS_FAILED = 0x04;
    /**
     * 上传异常
     */
    int TASK_STATUS_EXCEPTION = 0x05;
    /**
     * 上传异常，正在重试
     */
    int TASK_STATUS_RETRY = 0x06;

}
