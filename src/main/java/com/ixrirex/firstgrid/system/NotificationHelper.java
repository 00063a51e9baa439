/*
 * Posts a status-bar notification that opens XXZX001 when tapped and dismisses itself afterwards.
 * On Android O and later it builds with Notification.Builder on one fixed channel and registers
 * that channel before notifying. Older versions use NotificationCompat.Builder with no channel.
 * Resources, the launcher icons and the notification service all come from Constants.mContext, so
 * that field must be set before show is called, as ContextUtil.onCreate does in the main process.
 */
package com.ixrirex.firstgrid.system;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.xxzx.XXZX001;
import com.ixrirex.firstgrid.commontools.Constants;

public class NotificationHelper {

    /**
     * Passed as the user-visible channel name on Android O and later.
     */
    public static final String CHANEL_NAME = "chanel_name";

    /**
     * One channel id for every notification, so all calls share the same importance, light and
     * badge settings.
     */
    private static final String CHANNEL_ID = "channel_id";

    /**
     * A null or empty title, text or ticker falls back to "title", an empty string and the app
     * name. Posting again with the same notifyId replaces the earlier notification.
     */
    public static void show(Context context,
                            int notifyId, String ticker, String contentTitle, String contentText) {
        NotificationChannel notificationChannel = null;
        // The channel is built only on O and later; below that notificationChannel stays null and
        // is never passed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel(CHANNEL_ID, CHANEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            //设置点的颜色
            notificationChannel.setLightColor(Color.GREEN);
            //设置是否显示角标
            notificationChannel.setShowBadge(false);
        }

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(Constants.mContext, CHANNEL_ID)
                    .setContentTitle(TextUtils.isEmpty(contentTitle) ? "title" : contentTitle)
                    .setContentText(TextUtils.isEmpty(contentText) ? "" : contentText)
                    .setWhen(System.currentTimeMillis())

                    //Android系统状态栏图标：
                    // 中文翻译“ 通知小图标，必填，且格式需为单色png图，否则不会显示（此问题较常见，请一定注意。）Android 5.0之后的版本状态栏 icon仅使用 alpha 色彩图层显示 。请将透明度保留，其余区域填充白色。”
                    .setSmallIcon(R.mipmap.ic_launcher_x64)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(Constants.mContext.getResources(), R.mipmap.ic_launcher_x96))

                    //系统默认；ticker是状态栏显示的提示。
                    .setTicker(TextUtils.isEmpty(ticker) ? Constants.mContext.getString(R.string.app_name) : ticker)
                    //自动关闭
                    .setAutoCancel(true)
                    //系统默认；（呼吸灯、震动或者铃声规则，Defaults_All表示同时具备铃声和灯光）。
                    .setDefaults(Notification.DEFAULT_ALL);
            Intent intent = new Intent(Constants.mContext, XXZX001.class);
            // The request code is the current time cut down to an int, so separate calls usually
            // get separate PendingIntents instead of reusing an earlier one.
            PendingIntent pendingIntent = PendingIntent.getActivity(Constants.mContext, (int) System.currentTimeMillis(), intent, 0);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(Constants.mContext)
                    .setContentTitle(TextUtils.isEmpty(contentTitle) ? "title" : contentTitle)
                    .setContentText(TextUtils.isEmpty(contentText) ? "" : contentText)
                    .setWhen(System.currentTimeMillis())

                    //Android系统状态栏图标：
                    // 中文翻译“ 通知小图标，必填，且格式需为单色png图，否则不会显示（此问题较常见，请一定注意。）Android 5.0之后的版本状态栏 icon仅使用 alpha 色彩图层显示 。请将透明度保留，其余区域填充白色。”
                    .setSmallIcon(R.mipmap.ic_launcher_x64)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(Constants.mContext.getResources(), R.mipmap.ic_launcher_x96))

                    //系统默认；ticker是状态栏显示的提示。
                    .setTicker(TextUtils.isEmpty(ticker) ? Constants.mContext.getString(R.string.app_name) : ticker)
                    //自动关闭
                    .setAutoCancel(true)
                    //系统默认；（呼吸灯、震动或者铃声规则，Defaults_All表示同时具备铃声和灯光）。
                    .setDefaults(Notification.DEFAULT_ALL);
            Intent intent = new Intent(Constants.mContext, XXZX001.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(Constants.mContext, (int) System.currentTimeMillis(), intent, 0);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }

        //创建一个通知管理对象
        NotificationManager notificationManager = (NotificationManager) Constants.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel id that already exists adds no second channel, so calling this
            // on every show keeps a single channel.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        //调用notify()方法，将通知显示在系统的状态栏中。
        notificationManager.notify(notifyId, notification);
    }
}
