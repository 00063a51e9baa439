/*
 * Builds controllers the same way as IFrescoImpl, with an optional low-resolution preview,
 * animation autoplay and reuse of the view's old controller. It also attaches the listener given
 * at construction. Since every loadView overload ends in this setController, that listener
 * receives the load events of each image set through them.
 */
package com.obtano.common.fresco.widget;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class IFrescoPhotoImpl extends IFrescoImpl {

    /**
     * Set once in the constructor and shared by every controller this object builds.
     */
    private BaseControllerListener<ImageInfo> listener;

    public IFrescoPhotoImpl(DraweeView<GenericDraweeHierarchy> draweeView, BaseControllerListener<ImageInfo> listener) {
        super(draweeView);
        this.listener = listener;
    }

    public void setController(ImageRequest request, ImageRequest lowRequest) {
        // A null request keeps the current controller, so the listener gets no events for it.
        if (request == null) {
            return;
        }


        AbstractDraweeController controller;
        if (lowRequest != null) {
            // Both branches attach the listener; they differ only in whether a low-res request is
            // added.
            controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setLowResImageRequest(lowRequest)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController())
                    .setControllerListener(listener)
                    .build();

        } else {
            controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController())
                    .setControllerListener(listener)
                    .build();
        }
        draweeView.setController(controller);
    }
}
