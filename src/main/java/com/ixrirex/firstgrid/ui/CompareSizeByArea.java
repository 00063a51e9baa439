package com.ixrirex.firstgrid.ui;

import android.util.Size;

import java.util.Comparator;

/**
 * Orders camera sizes by their area (width x height), e.g. to pick the largest picture size.
 */
public class CompareSizeByArea implements Comparator<Size> {

    @Override
    public int compare(Size lhs, Size rhs) {
        return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
    }
}
