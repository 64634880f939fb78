package com.iflytek.inputmethod.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.iflytek.inputmethod.common.notification.NotificationController;

/**
 * Builds a plain notification that starts the given intent when tapped and then goes away.
 */
public final class NotificationFactory {

    private NotificationFactory() {
    }

    @SuppressWarnings("deprecation")
    public static Notification buildNotification(Context context, int icon, Intent intent,
            CharSequence ticker, CharSequence title, CharSequence text) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a notification needs a channel. The older constructor serves earlier
            // versions.
            builder = new Notification.Builder(context, NotificationController.CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        // With a null intent, the notification has no tap action but still clears itself when
        // tapped away.
        if (intent != null) {
            // The request code is always 0, so an equal intent reuses the earlier pending intent
            // with its extras replaced.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists only from API 23, so it is added just there.
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, flags));
        }
        return builder.build();
    }
}
