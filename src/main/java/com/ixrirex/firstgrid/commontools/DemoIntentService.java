package com.ixrirex.firstgrid.commontools;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

/**
 * Hears the push SDK: the client id is kept as preference "CLIENTID", which every request sends
 * (Util.getApiCommonParams); pass-through messages are only logged.
 */
public class DemoIntentService extends GTIntentService {

    private static final String TAG = "DemoIntentService";

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.d(TAG, "client id " + clientId);
        PreferenceController.setPreference(Context.MODE_PRIVATE, "CLIENTID", clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        byte[] payload = message.getPayload();
        Log.d(TAG, "message " + (payload == null ? "" : new String(payload, StandardCharsets.UTF_8)));
    }
}
