/*
 * Acts as the service's Wi-Fi delegate: it takes one full Wi-Fi lock when the service starts and
 * drops it when the service is destroyed, and only logs locate results. The lock is created once
 * and held until releaseOnServiceDestroyed, so repeated starts do not stack locks.
 */
package com.ixrirex.firstgrid.commontools.location;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

/**
 * Tells when locating failed because Wi-Fi went off with the screen (screen off, Wi-Fi not
 * connected), and keeps a Wi-Fi lock while the service runs so that it stays on.
 */
public class WifiAutoCloseDelegate implements IWifiAutoCloseDelegate {

    private static final String TAG = "WifiAutoCloseDelegate";
    private WifiManager.WifiLock wifiLock;

    @Override
    public boolean isUseful(Context context) {
        // Counts as useful whenever the device exposes a Wi-Fi service at all.
        return context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) != null;
    }

    @Override
    public void initOnServiceStarted(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiLock == null) {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, TAG);
            // Not reference-counted, so the single release below frees it however many times
            // acquire ran.
            wifiLock.setReferenceCounted(false);
            wifiLock.acquire();
        }
    }

    @Override
    public void releaseOnServiceDestroyed() {
        if (wifiLock != null) {
            wifiLock.release();
            // Clearing the field lets a later service start create a fresh lock.
            wifiLock = null;
        }
    }

    @Override
    public void onLocateSuccess(Context context, boolean isScreenOn, boolean isMobileAvailable) {
        Log.d(TAG, "located; screen on " + isScreenOn + ", mobile data " + isMobileAvailable);
    }

    @Override
    public void onLocateFail(Context context, int errorCode, boolean isScreenOn, boolean isWifiConnected) {
        if (!isScreenOn && !isWifiConnected) {
            Log.w(TAG, "locating failed (" + errorCode + ") with the screen off and Wi-Fi down");
        }
    }
}
