/*
 * Checks background location reporting after sign-in. locatingAfterLogin grants permissions, signs
 * in and sets the preference for "42"; it then routes binds for AIDLLocationService to a
 * Robolectric-built service and enables the GPS provider. Next it clears the
 * PrivateLocationManager singleton and calls init and checkIsNeedLocation in that order. The tests
 * feed a GPS fix and check for one POST to /location/gpsFromWX and an app-addressed broadcast.
 * They then check that release() stops further posts and that the Wi-Fi lock is gone once the
 * service is destroyed.
 */
package com.ixrirex.firstgrid;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.location.AIDLLocationService;
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background location reporting after login, when the user turned it on (module 10207). */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTestSupport {

    /** Signs in with background location on; the service is bound and locating, as after login. */
    private ServiceController<AIDLLocationService> locatingAfterLogin() throws Exception {
        // Permissions are granted first, so the location calls made below are not refused.
        grantManifestPermissions();
        seedSignedIn();
        PreferenceController.setPreferenceHTDW("42", true);
        Application app = RuntimeEnvironment.getApplication();
        // The device: the location service binds, and the GPS provider gives positions.
        ServiceController<AIDLLocationService> service = Robolectric.buildService(AIDLLocationService.class).create();
        // The binder comes from the created service's own onBind, so any bindService for that
        // component reaches the service built on the line above, and the returned controller can
        // later destroy that same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AIDLLocationService.class), service.get().onBind(null));
        // Without an enabled GPS provider, simulateLocation would have no active provider to
        // deliver the fix through.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // the manager is a process-wide singleton: an earlier test's login may have bound it in another application
        java.lang.reflect.Field instance = PrivateLocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PrivateLocationManager.getInstance().init();          // after login
        PrivateLocationManager.getInstance().checkIsNeedLocation(); // module 10207 granted
        // The condition is already true, so any effect here comes from waitFor itself; the service
        // starts locating before the controller is returned.
        waitFor(() -> true);
        // Returned so a test can end the service itself and check what happens at destroy.
        return service;
    }

    @Test
    public void positionsAreSentToTheServerUntilLogout() throws Exception {
        locatingAfterLogin();
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // The fix carries the current wall-clock time, and its coordinates are compared at 1e-6 in
        // the posted body.
        here.setTime(System.currentTimeMillis());
        gps.simulateLocation(here);
        waitFor(() -> !server.requests("POST", "/location/gpsFromWX").isEmpty());
        // The coordinates sit in the request data under the key "WXPostion", spelled exactly as
        // the code sends it.
        JsonObject sent = server.lastRequest("POST", "/location/gpsFromWX").data.getAsJsonObject().getAsJsonObject("WXPostion");
        assertEquals(31.23, sent.get("latitude").getAsDouble(), 1e-6);
        assertEquals(121.47, sent.get("longitude").getAsDouble(), 1e-6);
        // the position is broadcast to the app itself only
        int broadcasts = 0;
        // Only broadcasts with action ".location_in_background" are counted. Each must be limited
        // to this app's package, and at least one must be seen.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (".location_in_background".equals(broadcast.getAction())) {
                assertEquals(app.getPackageName(), broadcast.getPackage());
                broadcasts++;
            }
        }
        assertTrue(broadcasts > 0);

        PrivateLocationManager.getInstance().release();       // logout
        // A second fix after release(); the request count must stay at 1, so the fix sent before
        // logout was the only one posted.
        gps.simulateLocation(here);
        waitFor(() -> true);
        assertEquals(1, server.requests("POST", "/location/gpsFromWX").size());
    }

    @Test
    public void theWifiLockIsGivenBackWhenTheServiceEndsAfterLogout() throws Exception {
        ServiceController<AIDLLocationService> service = locatingAfterLogin();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Exactly one Wi-Fi lock is held while the service is locating.
        assertEquals(1, shadowOf(wifi).getActiveLockCount());

        PrivateLocationManager.getInstance().release();       // logout
        // The lock count is checked only after destroy, so the lock must be given back by the time
        // the service is destroyed.
        service.destroy();                                    // the system ends the stopped service
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }
}
