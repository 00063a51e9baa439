package com.obtano.common.upload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <br> ClassName:   {@link UploadFileType}.
 * <br> Description: 文件类型
 */

@Retention(RetentionPolicy.SOURCE)
public @interface UploadFileType {
    /**
     * 图片类型
     */
    String FILE_TYPE_IMAGE = "image/*";

}
