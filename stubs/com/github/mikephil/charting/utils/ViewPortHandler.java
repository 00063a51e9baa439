// Stand-in for MPAndroidChart (not served): the chart's drawing area and horizontal zoom.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float scaleX = 1f;

    public void restrainViewPort(float left, float top, float right, float bottom) {
        // Takes the rect's edges as given, whereas MPAndroidChart reads right and bottom as
        // offsets from the chart's width and height.
        contentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = Math.max(1f, scaleX);
    }
}
