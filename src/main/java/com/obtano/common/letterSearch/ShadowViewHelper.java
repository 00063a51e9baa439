package com.obtano.common.letterSearch;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Gives a view the shadow a ShadowProperty describes, as elevation of the radius in pixels.
 */
public class ShadowViewHelper {

    private ShadowViewHelper() {
    }

    public static void bindShadowHelper(ShadowProperty shadowProperty, int roundRadius, View view) {
        ViewCompat.setElevation(view, shadowProperty.getShadowRadius());
    }
}
