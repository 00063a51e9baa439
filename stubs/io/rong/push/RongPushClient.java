// Stand-in for RongCloud IMLib push (not served): keeps the push configuration; there are no vendor push services here.
package io.rong.push;

import android.app.Activity;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static PushConfig getPushConfig() {
        return pushConfig;
    }

    /** Would ask the user to update Huawei mobile services; nothing to update here. */
    public static void resolveHMSCoreUpdate(Activity activity) {
    }
}
