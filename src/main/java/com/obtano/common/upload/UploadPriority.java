package com.obtano.common.upload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <br> ClassName:   {@link UploadPriority}.
 */

@Retention(RetentionPolicy.SOURCE)
public @interface UploadPriority {
    /**
     * 低
     */
    int PRIORITY_LOW = 1;
    /**
     * 普通
     */
    int PRIORITY_NORMAL = 2;
    /**
     * 高
     */
    int PRIORITY_HIGH = 3;
}
