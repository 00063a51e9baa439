// Stand-in for the Getui push SDK (not served): no push server; once initialised with an intent service registered, it hands that service a client id made on this device (kept in its own preference file), and a test can deliver pass-through messages with deliver().
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> intentServiceClass;
    private boolean initialized;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        this.context = context.getApplicationContext();
        initialized = true;
        sendClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.context = context.getApplicationContext();
        intentServiceClass = serviceClass;
        sendClientId();
    }

    /** The client id of this device, or null before initialize. */
    public String getClientid(Context context) {
        if (!initialized) {
            return null;
        }
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String clientId = preferences.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("cid", clientId).apply();
        }
        return clientId;
    }

    /** Hands a pass-through message to the registered intent service. */
    public void deliver(byte[] payload) {
        GTIntentService service = newService();
        if (service != null) {
            service.onReceiveMessageData(context, new GTTransmitMessage(payload));
        }
    }

    private void sendClientId() {
        if (!initialized || intentServiceClass == null) {
            return;
        }
        GTIntentService service = newService();
        if (service != null) {
            service.onReceiveClientId(context, getClientid(context));
        }
    }

    private GTIntentService newService() {
        if (intentServiceClass == null) {
            return null;
        }
        try {
            return intentServiceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
