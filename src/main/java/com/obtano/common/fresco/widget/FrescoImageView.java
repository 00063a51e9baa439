/*
 * Extends SimpleDraweeView so that all image loading and rounding calls go to an IFrescoImpl built
 * around the view itself. Every constructor ends in initFrescoImageView, so the delegate exists
 * before any caller can load an image. The loading methods turn URLs or URIs into image requests
 * and install a new controller on this view, while the corner and circle methods change the view's
 * hierarchy. Resize options stored on the delegate are read each time a request builder is made,
 * so they must be set before a load to affect it.
 */
package com.obtano.common.fresco.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageView extends SimpleDraweeView implements IFresco{

    /**
     * Holds the resize options and performs every IFresco call against this view's hierarchy and
     * controller.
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

    private void initFrescoImageView(){
        // Passing this lets the delegate read the current controller and replace it on each load.
        this.impl = new IFrescoImpl(this);

    }

    public void setResizeOptions(int width, int height){
        // Sizes are doubled before they are stored: 100 by 50 becomes a 200 by 100 resize hint.
        // Only requests built after this call use it.
        this.impl.setResizeOptions(new ResizeOptions(width * 2, height * 2));

    }

    @Override
    public void setController(ImageRequest request, ImageRequest lowRequest) {
        // A null request leaves the current image as it is; a non-null low-res request is shown
        // until the main one arrives.
        this.impl.setController(request, lowRequest);
    }

    @Override
    public ImageRequest getImageRequest(String url) {
        return this.impl.getImageRequest(url);
    }

    @Override
    public ImageRequest getImageRequest(Uri uri) {
        return this.impl.getImageRequest(uri);
    }

    @Override
    public ImageRequestBuilder getImageRequestBuilder(Uri uri) {
        return this.impl.getImageRequestBuilder(uri);
    }

    @Override
    public ImageRequestBuilder getImageRequestBuilder(String url) {
        return this.impl.getImageRequestBuilder(url);
    }

    @Override
    public void loadView(String bigUrl, String smallUrl, int defaultResID) {
        // Sets the placeholder when the resource id is not 0, then loads bigUrl with smallUrl as a
        // low-res preview.
        this.impl.loadView(bigUrl, smallUrl, defaultResID);
    }

    @Override
    public void loadView(String bigUrl, String smallUrl) {
        // When either URL is empty the other one is loaded alone; when both are empty nothing
        // changes.
        this.impl.loadView(bigUrl, smallUrl);
    }

    @Override
    public void loadView(String url, int defaultResID) {
        this.impl.loadView(url, defaultResID);
    }

    @Override
    public void loadView(String url) {
        this.impl.loadView(url);
    }

    @Override
    public void loadView(Uri uri, int defaultResID) {
        this.impl.loadView(uri, defaultResID);
    }

    @Override
    public void loadView(Uri uri) {
        this.impl.loadView(uri);
    }

    @Override
    public void loadView(ImageRequest request) {
        this.impl.loadView(request);
    }

    @Override
    public void setCornerRadius(float radius) {

        // Uses the same radius for all four corners.
        this.impl.setCornerRadius(radius);
    }

    @Override
    public void setCornerRadius(float radius, int overlay_color) {
        // The corners are painted in overlay_color instead of clipping the bitmap, so that color
        // needs to match what is behind the view.
        this.impl.setCornerRadius(radius, overlay_color);
    }

    /**
     *           1     2
     *           ******
     *           *    *
     *           4______3
     * @param TopLeftBorderRadius
     * @param TopRightBorderRadius
     * @param BottomRigheBorderRadius
     * @param BottomLeftBorderRadius
     * @param overlay_color
     */
    @Override
    public void setCornerRadius(float TopLeftBorderRadius,
            float TopRightBorderRadius,
            float BottomRigheBorderRadius,
            float BottomLeftBorderRadius,
            int overlay_color) {
        this.impl.setCornerRadius(TopLeftBorderRadius, TopRightBorderRadius, BottomRigheBorderRadius, BottomLeftBorderRadius, overlay_color);
    }

    /**
     *           1     2
     *           ******
     *           *    *
     *           4______3
     * @param TopLeftBorderRadius
     * @param TopRightBorderRadius
     * @param BottomRigheBorderRadius
     * @param BottomLeftBorderRadius
     */
    @Override
    public void setCornerRadius(float TopLeftBorderRadius, float TopRightBorderRadius, float BottomRigheBorderRadius, float BottomLeftBorderRadius) {
        this.impl.setCornerRadius(TopLeftBorderRadius, TopRightBorderRadius, BottomRigheBorderRadius, BottomLeftBorderRadius);
    }

    @Override
    public void setCircle(int overlay_color) {
        // Makes the image a circle, with the area outside it painted in overlay_color.
        this.impl.setCircle(overlay_color);
    }
}
