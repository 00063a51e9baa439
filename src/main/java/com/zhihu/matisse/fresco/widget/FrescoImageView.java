/*
 * An image view that hands every loading, request-building and rounding call to a single
 * IFrescoImpl bound to itself. Each constructor creates that helper, so every method can rely on
 * it existing. The only state lives in the helper, including the resize options read whenever a
 * request is built.
 */
package com.zhihu.matisse.fresco.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageView extends SimpleDraweeView implements IFresco {

    /**
     * Created by every constructor; holds the resize options used for new requests.
     */
    private IFrescoImpl impl;

    public FrescoImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initFrescoImageView();
    }

    public FrescoImageView(Context context) {
        super(context);
        initFrescoImageView();
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFrescoImageView();
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFrescoImageView();
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFrescoImageView();
    }

    private void initFrescoImageView() {
        impl = new IFrescoImpl(this);
    }

    /**
     * @param width  view's width
     * @param height view's height
     */
    public void setResizeOptions(int width, int height) {
        // Doubles both sides, so 100 x 80 becomes a 200 x 160 ResizeOptions. It only affects
        // requests built after this call, because the helper reads the field each time it creates
        // a builder.
        impl.resizeOptions = new ResizeOptions(width * 2, height * 2);
    }

    @Override
    public void setController(ImageRequest request, final ImageRequest requestLow) {
        // With a null requestLow the helper enables tap-to-retry; with a low-res request it does
        // not.
        impl.setController(request,requestLow);
    }

    @Override
    public ImageRequest getImageRequest(String url) {
        return impl.getImageRequest(url);
    }

    @Override
    public ImageRequest getImageRequest(Uri uri) {
        return impl.getImageRequest(uri);
    }

    @Override
    public ImageRequestBuilder getImageRequestBuilder(Uri uri) {
        return impl.getImageRequestBuilder(uri);
    }

    @Override
    public ImageRequestBuilder getImageRequestBuilder(String url) {
        return impl.getImageRequestBuilder(url);
    }


    @Override
    public void loadView(String url, String placeholder_url, int default_res) {
        // Each loadView overload ends in the helper's setController, which replaces the current
        // controller.
        impl.loadView(url,placeholder_url,default_res);
    }

    @Override
    public void loadView(String url, String placeholder_url) {
        impl.loadView(url,placeholder_url);
    }

    @Override
    public void loadView(String url, int default_res) {
        impl.loadView(url,default_res);
    }

    @Override
    public void loadView(String url) {
        impl.loadView(url);
    }

    @Override
    public void loadView(Uri uri, int default_res) {
        impl.loadView(uri,default_res);
    }

    @Override
    public void loadView(Uri uri) {
        impl.loadView(uri);
    }

    @Override
    public void loadView(ImageRequest imageRequest) {
        impl.loadView(imageRequest);
    }

    @Override
    public void setCornerRadius(float radius) {
        // Rounding calls replace the hierarchy's rounding parameters and do not start a new load.
        impl.setCornerRadius(radius);
    }

    @Override
    public void setCornerRadius(float radius, int overlay_color) {
        impl.setCornerRadius(radius,overlay_color);
    }

    @Override
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft, int overlay_color) {
        impl.setCornerRadius(topLeft,topRight,bottomRight,bottomLeft,overlay_color);
    }

    @Override
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        impl.setCornerRadius(topLeft,topRight,bottomRight,bottomLeft);
    }

    @Override
    public void setCircle(int overlay_color) {
        // Rounds to a circle and paints overlay_color over the area outside it.
        impl.setCircle(overlay_color);
    }
}
