package com.ixrirex.firstgrid.commontools.location;

import android.content.Context;

/**
 * Hears how locating went, so that a device that turns Wi-Fi off with the screen can be
 * handled (Wi-Fi helps network positioning).
 */
public interface IWifiAutoCloseDelegate {

    /** Whether this delegate applies on this device. */
    boolean isUseful(Context context);

    void initOnServiceStarted(Context context);

    /** Gives back what initOnServiceStarted took, when the service is destroyed. */
    void releaseOnServiceDestroyed();

    void onLocateSuccess(Context context, boolean isScreenOn, boolean isMobileAvailable);

    void onLocateFail(Context context, int errorCode, boolean isScreenOn, boolean isWifiConnected);
}
