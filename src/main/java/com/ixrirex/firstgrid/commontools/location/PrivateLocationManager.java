package com.ixrirex.firstgrid.commontools.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.system.ContextUtil;

/**
 * The app's handle on background location: binds AIDLLocationService after login (init), starts
 * and stops locating, switches sending positions to the server, and unbinds and stops the service
 * on logout (release). Calls made before the binding is up are applied once it is.
 */
public class PrivateLocationManager {

    private static PrivateLocationManager instance;

    private NotificationService service;
    private boolean bound;
    private boolean locating;
    private boolean updateEnable;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof NotificationService.LocationBinder) {
                service = ((NotificationService.LocationBinder) binder).getService();
                service.setLocationUpdateEnable(updateEnable);
                if (locating) {
                    service.startLocation();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private PrivateLocationManager() {
    }

    public static synchronized PrivateLocationManager getInstance() {
        if (instance == null) {
            instance = new PrivateLocationManager();
        }
        return instance;
    }

    /** Binds the location service (once). */
    public void init() {
        if (!bound) {
            Context context = ContextUtil.context;
            bound = context.bindService(new Intent(context, AIDLLocationService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void start() {
        init();
        locating = true;
        if (service != null) {
            service.startLocation();
        }
    }

    public void stop() {
        locating = false;
        if (service != null) {
            service.stopLocation();
        }
    }

    public void setLocationUpdateEnable(boolean enable) {
        updateEnable = enable;
        if (service != null) {
            service.setLocationUpdateEnable(enable);
        }
    }

    /** The newest position, else the last one saved, else null. */
    public LocationModel getLocation() {
        LocationModel location = service != null ? service.getLocation() : null;
        return location != null ? location : Utils.getLocation(ContextUtil.context);
    }

    /**
     * Starts locating with sending on when the current user turned background location (HTDW) on.
     */
    public void checkIsNeedLocation() {
        if (PreferenceController.getPreferenceHTDW(PreferenceController.getPreferenceYHID() + "")) {
            setLocationUpdateEnable(true);
            start();
        }
    }

    /** Stops locating and ends the service (logout). */
    public void release() {
        stop();
        updateEnable = false;
        Context context = ContextUtil.context;
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        service = null;
        context.stopService(new Intent(context, AIDLLocationService.class));
    }
}
