/*
 * Builds the ongoing, low-importance notification the location service runs under, and saves and
 * restores one last known position as three decimal strings in a private preference file. On
 * Android O and later the channel must exist before a notification is posted on it, so it is
 * created first. setLocation and getLocation share the keys longitude, latitude and altitude, and
 * getLocation takes the longitude key as the sign that a position was ever saved.
 */
package com.ixrirex.firstgrid.commontools.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ixrirex.firstgrid.R;

/**
 * Helpers of the location service: its foreground notification, and the last good position
 * (kept in the preference file "location").
 */
public class Utils {

    /**
     * The channel and the preference file share a name but live in separate namespaces.
     */
    private static final String CHANNEL_ID = "location";
    private static final String FILE = "location";

    private Utils() {
    }

    /**
     * The notification the location service shows while it runs in the foreground.
     */
    public static Notification buildNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating the channel only when absent keeps later user changes to it; a null manager
            // skips creation.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setOngoing(true)
                .build();
    }

    public static void setLocation(Context context, LocationModel location) {
        if (location == null) {
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a
        // getLocation right after sees the new values.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString("longitude", String.valueOf(location.getLongitude()))
                .putString("latitude", String.valueOf(location.getLatitude()))
                .putString("altitude", String.valueOf(location.getAltitude()))
                .apply();
    }

    /**
     * The last position setLocation saved, or null.
     */
    public static LocationModel getLocation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (!preferences.contains("longitude")) {
            return null;
        }
        LocationModel location = new LocationModel();
        // Each parse throws NumberFormatException on a non-numeric stored string.
        location.setLongitude(Double.parseDouble(preferences.getString("longitude", "0")));
        location.setLatitude(Double.parseDouble(preferences.getString("latitude", "0")));
        location.setAltitude(Double.parseDouble(preferences.getString("altitude", "0")));
        return location;
    }
}
