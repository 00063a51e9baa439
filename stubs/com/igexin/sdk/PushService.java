// Stand-in for the Getui push SDK (not served): the push service the app subclasses; nothing is pushed here, so it only runs.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
