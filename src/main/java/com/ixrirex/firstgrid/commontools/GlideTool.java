/*
 * Loads an image into an ImageView with Glide, centre-cropping it and rounding its corners, with
 * the radius given in dp.
 */
package com.ixrirex.firstgrid.commontools;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide shortcuts.
 */
public class GlideTool {

    private GlideTool() {
    }

    /**
     * Loads the picture centre-cropped with corners rounded by radiusDp.
     */
    public static void glideRadius(Context context, Uri uri, ImageView imageView, int radiusDp) {
        // Converts dp to pixels, rounding to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(context).load(uri).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
