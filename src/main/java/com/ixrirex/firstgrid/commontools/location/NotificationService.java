package com.ixrirex.firstgrid.commontools.location;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Base of the background location service. PrivateLocationManager binds to it and works it
 * through {@link LocationBinder}; the subclass does the locating. While the keep-alive is applied
 * the service also runs as a started service, so it outlives the binding; it shows its
 * notification under {@link #NOTI_ID} while it locates in the foreground.
 */
public class NotificationService extends Service {

    protected static final int NOTI_ID = 20191;

    /** What the binding hands to PrivateLocationManager. */
    public class LocationBinder extends Binder {
        NotificationService getService() {
            return NotificationService.this;
        }
    }

    private final IBinder binder = new LocationBinder();
    private boolean kept;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /** Starts the service on itself, so it keeps running when the binding ends. */
    protected void applyNotiKeepMech() {
        if (!kept) {
            kept = true;
            startService(new Intent(this, getClass()));
        }
    }

    protected void unApplyNotiKeepMech() {
        kept = false;
        stopForeground(true);
    }

    protected void startLocation() {
    }

    protected void stopLocation() {
    }

    /** The newest position, or null when none is known yet. */
    protected LocationModel getLocation() {
        return null;
    }

    /** Whether positions are sent to the server as they come. */
    protected void setLocationUpdateEnable(boolean enable) {
    }
}
