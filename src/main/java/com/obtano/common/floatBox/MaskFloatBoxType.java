/*
 * Source-retained annotation grouping five int constants, numbered one to five, that name float
 * box kinds; it is dropped at compile time.
 */
package com.obtano.common.floatBox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MaskFloatBoxType
 */

@Retention(RetentionPolicy.SOURCE)
public @interface MaskFloatBoxType {
    public static final int BINDED_USER=1;
    public static final int DETECTED_POSSIBLE_USER=2;
    public static final int UNDETECTED_CLIENT=3;
    public static final int UNDETECTED_SUPPLIER=4;
    public static final int PRODUCT_FLOATING_BOX=5;
}
