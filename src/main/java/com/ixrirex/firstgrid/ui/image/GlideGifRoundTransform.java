/*
 * Glide GIF transformation that applies a GlideRoundTransform to each GIF frame. The one-argument
 * constructor passes 4 as the dp value.
 */
package com.ixrirex.firstgrid.ui.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

public class GlideGifRoundTransform extends GifDrawableTransformation {
    public GlideGifRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideGifRoundTransform(Context context, int dp) {
        super(new GlideRoundTransform(context, dp));
    }

    @Override
    public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource,
                                           int outWidth,
                                           int outHeight) {
        // Only delegates, so the output is whatever GifDrawableTransformation produces with the
        // wrapped round transform.
        return super.transform(context, resource, outWidth, outHeight);
    }
}
