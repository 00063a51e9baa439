package com.elnora.media_player.video.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.elnora.media_player.video.listeners.OnOrientationListener;

/**
 * Follows how the device is held and turns the activity with it. While enabled, each change of
 * position (0 portrait, 1 landscape, 2 reverse landscape) goes to the listener, which decides
 * whether to turn the screen through {@link #changeOrientationTo}.
 */
public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener eventListener;
    private OnOrientationListener orientationListener;
    private boolean enable = true;
    private int isLand = 0;
    private int lastReported = 0;

    public OrientationUtils(Activity activity) {
        this.activity = activity;
        eventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (!enable || degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                int position;
                if (degrees >= 300 || degrees <= 30) {
                    position = 0;
                } else if (degrees >= 240 && degrees <= 300) {
                    position = 1;
                } else if (degrees >= 60 && degrees <= 120) {
                    position = 2;
                } else {
                    return;
                }
                if (position != lastReported) {
                    lastReported = position;
                    if (orientationListener != null) {
                        orientationListener.onConfigurationChanged(position);
                    }
                }
            }
        };
        eventListener.enable();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOrientationListener(OnOrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    /**
     * Stops following the device.
     */
    public void releaseListener() {
        eventListener.disable();
    }

    /**
     * 0 portrait, 1 landscape, 2 reverse landscape.
     */
    public void changeOrientationTo(int orientation) {
        isLand = orientation;
        if (orientation == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == 2) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The orientation last asked for: 0 portrait, 1 landscape, 2 reverse landscape.
     */
    public int getIsLand() {
        return isLand;
    }
}
