package com.ixrirex.firstgrid.commontools.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state, for the Wi-Fi delegate of the location service.
 */
public class NetUtil {

    private static final NetUtil INSTANCE = new NetUtil();

    public static NetUtil getInstance() {
        return INSTANCE;
    }

    /** True when a mobile data network is available. */
    public boolean isMobileAva(Context context) {
        NetworkInfo info = networkInfo(context, ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isAvailable();
    }

    /** True when Wi-Fi is connected. */
    public boolean isWifiCon(Context context) {
        NetworkInfo info = networkInfo(context, ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    private NetworkInfo networkInfo(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getNetworkInfo(type);
    }
}
