/*
 * A variant of IFrescoImpl whose controllers report load events to a listener supplied at
 * construction. Only setController is overridden, so every inherited loadView overload builds its
 * requests as before and then goes through this version.
 */
package com.zhihu.matisse.fresco.widget;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class IFrescoPhotoImpl extends IFrescoImpl {

    /**
     * Attached to every controller built by this class.
     */
    private BaseControllerListener<ImageInfo> listener;

    public IFrescoPhotoImpl(DraweeView<GenericDraweeHierarchy> draweeView,BaseControllerListener<ImageInfo> listener) {
        super(draweeView);
        this.listener = listener;
    }

    @Override
    public void setController(ImageRequest request, ImageRequest requestLow) {
        if (null == request) {
            return;
        }
        AbstractDraweeController build = null;
        if (null != requestLow) {
            // Same as the parent's low-res branch, plus the listener.
            build = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setLowResImageRequest(requestLow)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController())
                    .setControllerListener(listener)
                    .build();
        } else {
            // Unlike the parent, tap-to-retry is not enabled when there is no low-res request.
            build = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController())
                    .setControllerListener(listener)
                    .build();
        }
        draweeView.setController(build);
    }
}
