/*
 * Fluent holder: each setter returns this, so calls chain, e.g. new
 * ShadowProperty().setShadowColor(c).setShadowRadius(8).
 */
package com.obtano.common.letterSearch;

/**
 * Colour and radius of the shadow ShadowViewHelper gives a view.
 */
public class ShadowProperty {
    /**
     * Both values stay 0 until set.
     */
    private int shadowColor;
    private int shadowRadius;

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }
}
