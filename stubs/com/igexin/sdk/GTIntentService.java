// Stand-in for the Getui push SDK (not served): the service that hears the client id and pass-through messages PushManager hands it.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The client id this device is known by to the push service. */
    public abstract void onReceiveClientId(Context context, String clientId);

    /** A pass-through message. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);
}
