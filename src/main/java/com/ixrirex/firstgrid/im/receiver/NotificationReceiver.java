package com.ixrirex.firstgrid.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the IM push service's state broadcasts. When the Huawei push service reports that HMS
 * Core must be updated (ACTION_HMS_UPDATE), needUpdate is set and MainActivity asks the user to
 * update on its next start.
 */
public class NotificationReceiver extends BroadcastReceiver {

    public static final String ACTION_HMS_UPDATE = "com.ixrirex.firstgrid.action.HMS_UPDATE";

    public static boolean needUpdate = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_HMS_UPDATE.equals(intent.getAction())) {
            needUpdate = true;
        }
    }
}
