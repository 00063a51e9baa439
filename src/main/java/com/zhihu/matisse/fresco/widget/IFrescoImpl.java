/*
 * Turns URLs, URIs or prebuilt requests into Fresco controllers for one DraweeView, and sets that
 * view's placeholder and corner rounding. Strings and URIs become ImageRequests through
 * getImageRequestBuilder, which applies the shared resizeOptions. Every loadView ends in
 * setController, which installs a new controller and passes the old one for reuse. A null URL or
 * URI given to getImageRequest becomes an empty URI rather than an error.
 */
package com.zhihu.matisse.fresco.widget;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class IFrescoImpl implements IFresco {
    protected DraweeView<GenericDraweeHierarchy> draweeView;
    /**
     * Null until set, in which case requests are built without resizing.
     */
    protected ResizeOptions resizeOptions;

    public IFrescoImpl(DraweeView<GenericDraweeHierarchy> draweeView) {
        this.draweeView = draweeView;
    }

    @Override
    public void setController(ImageRequest request, final ImageRequest requestLow) {
        // A null request leaves the view's current controller and image untouched.
        if (null == request) {
            return;
        }
        AbstractDraweeController build = null;
        // With a low-res request, that image can show while the main one loads; tap-to-retry is
        // only enabled in the other branch.
        if (null != requestLow) {
            build = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setLowResImageRequest(requestLow)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController())
                    .build();
        } else {
            build = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setTapToRetryEnabled(true)
                    .setOldController(draweeView.getController())
                    .build();
        }
        draweeView.setController(build);
    }

    @Override
    public ImageRequest getImageRequest(String url) {
        return getImageRequest(Uri.parse(url == null ? "" : url));
    }

    @Override
    public ImageRequest getImageRequest(Uri uri) {
        // A null URI is replaced by Uri.EMPTY before building.
        return getImageRequestBuilder(null == uri ? Uri.EMPTY : uri).build();
    }

    @Override
    public ImageRequestBuilder getImageRequestBuilder(Uri uri) {
        // Local thumbnail previews are allowed, FULL_FETCH lets the request go past the caches to
        // fetch the image, and progressive rendering is off, so a progressive JPEG appears only
        // once complete.
        return ImageRequestBuilder
                .newBuilderWithSource(null == uri ? Uri.EMPTY : uri)
                .setLocalThumbnailPreviewsEnabled(true)
                .setResizeOptions(resizeOptions)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false);
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public void setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
    }

    @Override
    public ImageRequestBuilder getImageRequestBuilder(String url) {
        return getImageRequestBuilder(Uri.parse(url));
    }


    @Override
    public void loadView(String url, String placeholder_url, int default_res) {
        // 0 means no placeholder resource, so the hierarchy's current placeholder is kept.
        if (default_res != 0) {
            try {
                draweeView.getHierarchy().setPlaceholderImage(default_res);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        ImageRequest request = getImageRequest(url);
        // An empty placeholder_url gives no low-res request, so tap-to-retry is enabled.
        ImageRequest requestLow = TextUtils.isEmpty(placeholder_url) ? null : getImageRequest(placeholder_url);
        setController(request, requestLow);
    }

    @Override
    public void loadView(String url, String placeholder_url) {
        boolean emptyUrl = TextUtils.isEmpty(url);
        boolean emptyPlaceholderUrl = TextUtils.isEmpty(placeholder_url);
        // If both strings are empty, nothing is loaded and the current controller stays. If only
        // url is empty, the placeholder URL is loaded as the main image. If only the placeholder
        // is empty, url loads alone.
        if (emptyUrl || emptyPlaceholderUrl) {
            if (emptyUrl && !emptyPlaceholderUrl) {
                loadView(placeholder_url);
            } else if (!emptyUrl) {
                loadView(url);
            }
        } else {
            ImageRequest request = getImageRequest(url);
            ImageRequest requestLow = getImageRequest(placeholder_url);
            setController(request, requestLow);
        }
    }

    @Override
    public void loadView(String url, int default_res) {
        // A null placeholder_url means no low-res request is built.
        loadView(url, null, default_res);

    }

    @Override
    public void loadView(String url) {
        ImageRequest request = getImageRequest(url);
        setController(request, null);
    }

    @Override
    public void loadView(Uri uri, int default_res) {
        // A missing placeholder resource is ignored and the load still goes ahead.
        try {
            draweeView.getHierarchy().setPlaceholderImage(default_res);
        } catch (Resources.NotFoundException ignored) {

        }
        ImageRequest request = getImageRequest(uri);
        setController(request, null);

    }

    @Override
    public void loadView(Uri uri) {
        ImageRequest request = getImageRequest(uri);
        setController(request, null);
    }

    @Override
    public void loadView(ImageRequest imageRequest) {
        setController(imageRequest, null);
    }

    @Override
    public void setCornerRadius(float radius) {
        // Without an overlay colour, the hierarchy's default rounding method is kept; each call
        // replaces any earlier rounding.
        RoundingParams radii = RoundingParams.fromCornersRadius(radius);
        draweeView.getHierarchy().setRoundingParams(radii);
    }

    @Override
    public void setCornerRadius(float radius, int overlay_color) {
        RoundingParams radii = RoundingParams.fromCornersRadius(radius);
        // OVERLAY_COLOR paints the corners in a solid colour instead of clipping the image, so the
        // colour should match what lies behind the view.
        radii.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
        radii.setOverlayColor(overlay_color);
        draweeView.getHierarchy().setRoundingParams(radii);
    }

    @Override
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft, int overlay_color) {
        // Radii are given clockwise from the top-left corner.
        RoundingParams radii = RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        radii.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
        radii.setOverlayColor(overlay_color);
        draweeView.getHierarchy().setRoundingParams(radii);
    }

    @Override
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        RoundingParams radii = RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        draweeView.getHierarchy().setRoundingParams(radii);
    }

    @Override
    public void setCircle(int overlay_color) {
        // Rounds to the circle inscribed in the view's bounds.
        RoundingParams radii = RoundingParams.asCircle();
        radii.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
        radii.setOverlayColor(overlay_color);
        draweeView.getHierarchy().setRoundingParams(radii);
    }
}
