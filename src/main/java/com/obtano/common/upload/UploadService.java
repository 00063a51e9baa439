package com.obtano.common.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs the UploadManager queue in the background: each start begins the next upload, and the
 * manager stops the service once its queue is empty.
 */
public class UploadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UploadManager.getInstance().startUpload();
        return START_NOT_STICKY;
    }
}
