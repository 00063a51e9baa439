/*
 * Gives a Toolbar a drawn shadow on devices below Lollipop, which lack native elevation, and uses
 * the platform elevation on later versions. Below Lollipop, construction binds a shadow of radius
 * 2 and each setElevation call binds one again with its own radius.
 */
package com.obtano.common.letterSearch;

import android.content.Context;
import android.os.Build;
import android.support.v7.appcompat.R;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class ToolbarShadowCompat extends Toolbar {

    public ToolbarShadowCompat(Context context) {
        this(context,null);
    }

    public ToolbarShadowCompat(Context context, AttributeSet attrs) {
        // Uses the appcompat toolbarStyle attribute as the default style, so XML inflation styles
        // this like a standard Toolbar.
        this(context, attrs, R.attr.toolbarStyle);
    }

    public ToolbarShadowCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ) {
            ShadowProperty shadowProperty = new ShadowProperty()
                    .setShadowColor(0x50000000)
                    .setShadowRadius(2);
            ShadowViewHelper.bindShadowHelper(shadowProperty, 2, this);
        }
    }

    @Override
    public void setElevation(float elevation) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ) {
            ShadowProperty shadowProperty = new ShadowProperty()
                    .setShadowColor(0x50000000)
                    .setShadowRadius((int)elevation);
            ShadowViewHelper.bindShadowHelper(shadowProperty, 2, this);
        } else {
            super.setElevation(elevation);
        }
    }
}
