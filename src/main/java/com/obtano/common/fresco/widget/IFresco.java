/*
 * Declares the image-loading and rounding operations shared by FrescoImageView and IFrescoImpl.
 * These cover building Fresco image requests from strings or URIs, and loading them with an
 * optional low-resolution preview and placeholder. They also cover applying corner or circle
 * rounding to the view.
 */
package com.obtano.common.fresco.widget;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public interface IFresco {

    /**
     * lowRequest may be null, meaning no low-resolution preview.
     */
    public void setController(ImageRequest request, ImageRequest lowRequest);

    //获取Request
    public ImageRequest getImageRequest(String url);

    public ImageRequest getImageRequest(Uri uri);

    /**
     * A builder lets callers add settings before calling build, whereas getImageRequest returns a
     * finished request.
     */
    public ImageRequestBuilder getImageRequestBuilder(Uri uri);

    public ImageRequestBuilder getImageRequestBuilder(String url);

    /**
     * defaultResID names a placeholder drawable resource; 0 means none.
     */
    public void loadView(String bigUrl, String smallUrl, int defaultResID);

    public void loadView(String bigUrl, String smallUrl);

    public void loadView(String url, int defaultResID);

    public void loadView(String url);

    public void loadView(Uri uri, int defaultResID);

    public void loadView(Uri uri);

    /**
     * Loads a prepared request as it is, without the resize options or other defaults that the
     * string and Uri overloads apply.
     */
    public void loadView(ImageRequest request);

    /**
     * 设置圆角
     * @param radius
     */
    public void setCornerRadius(float radius);

    /**
     * 设置圆角，需要设置背景色
     * @param radius
     * @param overlay_color
     */
    public void setCornerRadius(float radius, int overlay_color);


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
    public void setCornerRadius(float TopLeftBorderRadius, float TopRightBorderRadius, float BottomRigheBorderRadius, float BottomLeftBorderRadius, int overlay_color);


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
    public void setCornerRadius(float TopLeftBorderRadius, float TopRightBorderRadius, float BottomRigheBorderRadius, float BottomLeftBorderRadius);

    /**
     * 设置圆环
     * @param overlay_color
     */
    public void setCircle(int overlay_color);
}
