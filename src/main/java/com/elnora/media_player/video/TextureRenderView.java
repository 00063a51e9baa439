package com.elnora.media_player.video;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface a video is drawn on. It is sized to the video's aspect inside its parent and
 * remembers its size for frame grabs.
 */
public class TextureRenderView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public TextureRenderView(Context context) {
        super(context);
    }

    /**
     * The video's own size, used to keep its aspect when measuring.
     */
    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public int getSizeW() {
        return getWidth();
    }

    public int getSizeH() {
        return getHeight();
    }
}
