/*
 * Glide GIF transformation that passes every GIF frame through a GlideCircleTransform built from
 * the given context. The transform override only delegates, so its results match those of
 * GifDrawableTransformation.
 */
package com.ixrirex.firstgrid.ui.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

public class GlideGifCircleTransform extends GifDrawableTransformation {
    public GlideGifCircleTransform(Context context) {
        super(new GlideCircleTransform(context));
    }

    @Override
    public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource, int outWidth, int outHeight) {
        return super.transform(context, resource, outWidth, outHeight);
    }
}
