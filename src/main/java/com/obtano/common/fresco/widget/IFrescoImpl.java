/*
 * Turns URLs and URIs into Fresco image requests and installs them on one DraweeView, and sets
 * placeholders and rounding on that view's hierarchy. Every loadView overload ends in
 * setController, which does nothing for a null request and otherwise builds a controller that
 * reuses the view's current one. All request builders share the same defaults: local thumbnail
 * previews on, full fetch allowed, progressive rendering off, and the stored resizeOptions, which
 * stay null until setResizeOptions is called. Subclasses override setController to change how the
 * controller is built.
 */
package com.obtano.common.fresco.widget;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class IFrescoImpl implements IFresco {


    /**
     * Protected so subclasses can build controllers against the same view.
     */
    protected DraweeView<GenericDraweeHierarchy> draweeView;

    /**
     * Read each time a builder is created; null means no resize hint.
     */
    protected ResizeOptions resizeOptions;

    public IFrescoImpl(DraweeView<GenericDraweeHierarchy> draweeView) {

        this.draweeView = draweeView;
    }

    public void setController(ImageRequest request, ImageRequest lowRequest) {
        // Returning early keeps whatever image the view already shows.
        if (request == null) {
            return;
        }

        AbstractDraweeController controller;
        if (lowRequest != null) {
            // Passing the old controller lets Fresco reuse it instead of allocating a new one, and
            // animated images start playing as soon as they load.
            controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setLowResImageRequest(lowRequest)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController())
                    .build();
        } else {
            controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController())
                    .build();
        }
        draweeView.setController(controller);
    }

    @Override
    public ImageRequest getImageRequest(String url) {


        // A null URL becomes an empty string so that parsing never receives null; the resulting
        // request is still passed on to setController.
        return getImageRequest(Uri.parse(url == null ? "" : url));
    }

    public ImageRequest getImageRequest(Uri uri) {
        // null is mapped to Uri.EMPTY, so a null uri still yields a request.
        return getImageRequestBuilder(uri == null ? Uri.EMPTY : uri).build();
    }

    public ImageRequestBuilder getImageRequestBuilder(Uri uri) {
        // FULL_FETCH as the lowest permitted level lets the pipeline go past its caches to fetch
        // the source.
        return ImageRequestBuilder
                .newBuilderWithSource(uri == null ? Uri.EMPTY : uri)
                .setLocalThumbnailPreviewsEnabled(true)
                .setResizeOptions(resizeOptions)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false);//关闭
    }


    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public void setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
    }


    public ImageRequestBuilder getImageRequestBuilder(String url) {
        return getImageRequestBuilder(Uri.parse(url));
    }

    public void loadView(String bigUrl, String smallUrl, int defaultResID) {
        // 0 means no placeholder. A missing resource only prints a stack trace, and the load still
        // goes ahead.
        if (defaultResID != 0) {
            try {
                draweeView.getHierarchy().setPlaceholderImage(defaultResID);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        // A null or empty smallUrl gives no low-res request.
        setController(getImageRequest(bigUrl), TextUtils.isEmpty(smallUrl) ? null : getImageRequest(smallUrl));
    }

    public void loadView(String bigUrl, String smallUrl) {

        // Unlike the three-argument overload, an empty bigUrl produces no request here: with both
        // URLs empty nothing is loaded, and with only one empty the other is loaded without a
        // preview.
        boolean bigEmpty = TextUtils.isEmpty(bigUrl);
        boolean smallEmpty = TextUtils.isEmpty(smallUrl);

        if (bigEmpty == false && smallEmpty == false) {
            setController(getImageRequest(bigUrl), getImageRequest(smallUrl));
        } else if (bigEmpty == true && smallEmpty == false) {
            loadView(smallUrl);
        } else if (bigEmpty == false) {
            loadView(bigUrl);

        }

    }


    /**
     * Delegates with a null smallUrl, so the placeholder is applied and no low-res request is
     * made.
     */
    public void loadView(String url, int defaultResID) {
        loadView(url, null, defaultResID);
    }

    public void loadView(String url) {
        // A null url still yields a request, because getImageRequest(String) maps it to an empty
        // string.
        setController(getImageRequest(url), null);
    }

    public void loadView(Uri uri, int defaultResID) {
        // 0 means no placeholder. A missing resource is only logged and the load still runs.
        try {
            if (defaultResID != 0) {
                draweeView.getHierarchy().setPlaceholderImage(defaultResID);
            }
        } catch (Resources.NotFoundException e) {
            Log.e("IFresscoImpl", e.getMessage());
        }
        setController(getImageRequest(uri), null);
    }

    public void loadView(Uri uri) {
        setController(getImageRequest(uri), null);
    }

    public void loadView(ImageRequest request) {
        // The request is used exactly as given, without this class's builder defaults.
        setController(request, null);
    }

    /**
     * 设置圆角
     *
     * @param radius
     */
    public void setCornerRadius(float radius) {

        // Rounds using the default method of RoundingParams, with no overlay color.
        RoundingParams params = RoundingParams.fromCornersRadius(radius);
        draweeView.getHierarchy().setRoundingParams(params);
    }

    /**
     * 设置圆角，需要设置背景色
     *
     * @param radius
     * @param overlay_color
     */
    public void setCornerRadius(float radius, int overlay_color) {
        // OVERLAY_COLOR paints the corners over the image in overlay_color rather than clipping
        // it, so it suits views on a known plain background.
        RoundingParams params = RoundingParams.fromCornersRadius(radius)
                .setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR)
                .setOverlayColor(overlay_color);
        draweeView.getHierarchy().setRoundingParams(params);
    }


    public void setCornerRadius(float topLeft,
                                float topRight,
                                float bottomRight,
                                float bottomLeft,
                                int overlay_color) {
        // The radii go clockwise from the top left, matching the 1-2-3-4 order in the interface
        // diagram.
        RoundingParams params = RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft)
                .setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR)
                .setOverlayColor(overlay_color);
        draweeView.getHierarchy().setRoundingParams(params);
    }


    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Same corner order as above, rounded with the default method and no overlay.
        RoundingParams params = RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        draweeView.getHierarchy().setRoundingParams(params);

    }

    /**
     * 设置圆环
     *
     * @param overlay_color
     */
    public void setCircle(int overlay_color) {
        // asCircle rounds the image to a circle fitted to the view, and the area outside it is
        // painted in overlay_color.
        RoundingParams params = RoundingParams.asCircle()
                .setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR)
                .setOverlayColor(overlay_color);
        draweeView.getHierarchy().setRoundingParams(params);
    }
}
