package com.iflytek.crashcollect.notifier;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * Tells the user, by a notification, that the app crashed last time.
 */
public final class CrashNotifier {
    private static final String CHANNEL_ID = "crashcollector";
    /**
     * The id is fixed, so a newer crash notice replaces the previous one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 0x0c4a5;

    private CrashNotifier() {
    }

    public static void show(Context context, CrashInfo crashInfo) {
        if (context == null || crashInfo == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification.Builder builder;
        // From Android 8 on, a notification needs a channel. Creating it again with the same id
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Crash",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The app's own label and icon are used. A null exname or crashMsg shows up as the text
        // "null".
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setContentText(crashInfo.exname + ": " + crashInfo.crashMsg)
                .setAutoCancel(true);
        try {
            manager.notify(NOTIFICATION_ID, builder.build());
        } catch (RuntimeException e) {
            // no permission to post notifications
        }
    }
}
