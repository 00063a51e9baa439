/*
 * Adds extension functions to SimpleDraweeView for loading images through Fresco and for rounding
 * them. The loadView overloads turn a URL string, Uri or ready request into an ImageRequest
 * through getImageRequestBuilder, which takes its resize options from impl. They then pass it to
 * setController, which builds a DraweeController and installs it on the view. Placeholders are set
 * on the view's hierarchy before the controller. Each corner or circle helper replaces the
 * hierarchy's rounding params whole, so the last call wins.
 */
package com.obtano.common.fresco.widget

import android.content.res.Resources
import android.net.Uri

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * A getter, so every read constructs a fresh IFrescoImpl for this view.
 */
val SimpleDraweeView.impl:IFrescoImpl
    get() = IFrescoImpl(this)


/**
 * 设置控制器
 * */
fun SimpleDraweeView.setController(request: ImageRequest?, lowRequest: ImageRequest?) {
    // A null request returns early and leaves the current controller and image in place.
    if (request == null) return
    val controller: DraweeController
    // Only the branch without a low-res request enables tap to retry. Both branches pass the old
    // controller so Fresco can reuse it.
    controller = if (lowRequest != null) {
        Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setLowResImageRequest(lowRequest)
            .setAutoPlayAnimations(true)
            .setOldController(this.controller)
            .build()
    } else {
        Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setAutoPlayAnimations(true)
            .setTapToRetryEnabled(true)
            .setOldController(this.controller)
            .build()

    }
    this.controller=controller
}

fun SimpleDraweeView.getImageRequest(url: String?): ImageRequest {
    // A null url becomes an empty string, so Uri.parse never receives null.
    return getImageRequest(Uri.parse(url.orEmpty()))
}

fun SimpleDraweeView.getImageRequest(uri: Uri?): ImageRequest {
    return (getImageRequestBuilder(uri?: Uri.EMPTY).build())
}

fun SimpleDraweeView.getImageRequestBuilder(uri: Uri?): ImageRequestBuilder {
    return ImageRequestBuilder
        .newBuilderWithSource(uri?:Uri.EMPTY)
        .setLocalThumbnailPreviewsEnabled(true)
        .setResizeOptions(impl.resizeOptions)
        .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
        .setProgressiveRenderingEnabled(false)
}

fun SimpleDraweeView.setResizeOptions(resizeOptions: ResizeOptions){
    impl.setResizeOptions(resizeOptions)
}


fun SimpleDraweeView.getImageRequestBuilder(url: String): ImageRequestBuilder {
    return getImageRequestBuilder(Uri.parse(url))
}

fun SimpleDraweeView.loadView(url: String, lowUrl: String?, defaultResID: Int) {
    // A zero resource id skips the placeholder; the Uri overload below has no such check.
    if(defaultResID!=0)
        try {
            hierarchy.setPlaceholderImage(defaultResID)
        }catch (e:Resources.NotFoundException){
            e.printStackTrace()
        }

    // A null lowUrl builds no low-res request, so that branch has tap to retry.
    setController(getImageRequest(url), lowUrl?.let { getImageRequest(it) })
}

fun SimpleDraweeView.loadView(url: String, defaultResID: Int) {
    loadView(url, null, defaultResID)
}

fun SimpleDraweeView.loadView(url: String) {
    setController(getImageRequest(url), null)
}

fun SimpleDraweeView.loadView(uri: Uri,defaultResID: Int){
    // A missing placeholder resource is only logged and the load still runs.
    try {
        hierarchy.setPlaceholderImage(defaultResID)
    }catch (e:Resources.NotFoundException){
        e.printStackTrace()
    }
    setController(getImageRequest(uri), null)

}
fun SimpleDraweeView.loadView(uri: Uri) {
    setController(getImageRequest(uri), null)
}

fun SimpleDraweeView.loadView(request: ImageRequest) {
    setController(request, null)
}

fun SimpleDraweeView.setCornerRadius(radius: Float) {
    // Keeps the default rounding method and changes only the radii.
    val params = RoundingParams.fromCornersRadius(radius)
    hierarchy.roundingParams = params
}

fun SimpleDraweeView.setCornerRadius(radius: Float, overlayColor: Int) {
    // OVERLAY_COLOR paints the corners in overlayColor instead of clipping the bitmap, so the
    // color should match what lies behind the view.
    val params = RoundingParams.fromCornersRadius(radius)
        .setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR)
        .setOverlayColor(overlayColor)
    hierarchy.roundingParams = params
}
fun SimpleDraweeView.setCornerRadius(
    topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float, overlayColor: Int
) {
    // Radii run clockwise from the top left, in the order the parameters list them.
    val params = RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft)
        .setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR)
        .setOverlayColor(overlayColor)
    hierarchy.roundingParams = params
}

fun SimpleDraweeView.setCornerRadius(
    topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
) {
    val params = RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft)
    hierarchy.roundingParams = params
}

fun SimpleDraweeView.setCircle(overlayColor: Int) {
    // A circle with the overlay method, so the area outside the circle is filled with
    // overlayColor.
    val params = RoundingParams.asCircle()
        .setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR)
        .setOverlayColor(overlayColor)
    hierarchy.roundingParams = params
}
