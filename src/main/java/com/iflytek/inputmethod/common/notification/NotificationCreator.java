package com.iflytek.inputmethod.common.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.IdRes2;

/**
 * Builds the notifications NotificationController posts, on its channel. The click intent opens
 * an activity, starts a service or sends a broadcast, as the method name says; the delete (or
 * extra) intent is sent as a broadcast when the notification is dismissed.
 */
final class NotificationCreator {

    private static final int DELETE_REQUEST_OFFSET = 0x10000;

    private NotificationCreator() {
    }

    private static int pendingFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    private static PendingIntent activity(Context context, Intent intent, int id) {
        if (intent == null) {
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, id, intent, pendingFlags());
    }

    private static PendingIntent service(Context context, Intent intent, int id) {
        return intent == null ? null : PendingIntent.getService(context, id, intent, pendingFlags());
    }

    private static PendingIntent broadcast(Context context, Intent intent, int id) {
        return intent == null ? null : PendingIntent.getBroadcast(context, id, intent, pendingFlags());
    }

    private static NotificationCompat.Builder base(Context context, int smallIcon, String title, String content,
                                                   boolean autoCancel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationController.CHANNEL_ID);
        builder.setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(autoCancel)
                .setOngoing(false);
        return builder;
    }

    private static void applyStyle(NotificationCompat.Builder builder, String content, Bitmap picture,
                                   boolean forceLarge) {
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(content));
        } else if (forceLarge && !TextUtils.isEmpty(content)) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        }
    }

    static Notification createNotice(Context context, int iconResId, Intent mainIntent, Intent extraIntent,
                                     String title, String content, int id, boolean autoCancel) {
        NotificationCompat.Builder builder = base(context, iconResId, title, content, autoCancel);
        builder.setContentIntent(activity(context, mainIntent, id));
        builder.setDeleteIntent(broadcast(context, extraIntent, id + DELETE_REQUEST_OFFSET));
        return builder.build();
    }

    static Notification createNotice(Context context, int smallIconResId, Bitmap largeIcon, Intent mainIntent,
                                     Intent deleteIntent, String title, String content, Bitmap picture, int id,
                                     boolean autoCancel) {
        return createNotice(context, smallIconResId, largeIcon, mainIntent, deleteIntent, title, content, picture,
                null, autoCancel, 0L, id, false);
    }

    static Notification createNotice(Context context, int smallIconResId, Intent mainIntent, Intent extraIntent,
                                     String title, String content, String contentInfo, boolean autoCancel, int id,
                                     boolean forceLarge) {
        NotificationCompat.Builder builder = base(context, smallIconResId, title, content, autoCancel);
        if (!TextUtils.isEmpty(contentInfo)) {
            builder.setSubText(contentInfo);
        }
        applyStyle(builder, content, null, forceLarge);
        builder.setContentIntent(activity(context, mainIntent, id));
        builder.setDeleteIntent(broadcast(context, extraIntent, id + DELETE_REQUEST_OFFSET));
        return builder.build();
    }

    static Notification createNotice(Context context, int smallIconResId, Bitmap largeIcon, Intent mainIntent,
                                     Intent deleteIntent, String title, String content, String contentInfo,
                                     boolean autoCancel, int id, boolean forceLarge) {
        return createNotice(context, smallIconResId, largeIcon, mainIntent, deleteIntent, title, content, null,
                contentInfo, autoCancel, 0L, id, forceLarge);
    }

    static Notification createNotice(Context context, int smallIconResId, Bitmap largeIcon, Intent mainIntent,
                                     Intent deleteIntent, String title, String content, String contentInfo,
                                     boolean autoCancel, long cancelAfterMillis, int id, boolean forceLarge) {
        return createNotice(context, smallIconResId, largeIcon, mainIntent, deleteIntent, title, content, null,
                contentInfo, autoCancel, cancelAfterMillis, id, forceLarge);
    }

    private static Notification createNotice(Context context, int smallIconResId, Bitmap largeIcon,
                                             Intent mainIntent, Intent deleteIntent, String title, String content,
                                             Bitmap picture, String contentInfo, boolean autoCancel,
                                             long cancelAfterMillis, int id, boolean forceLarge) {
        NotificationCompat.Builder builder = base(context, smallIconResId, title, content, autoCancel);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (!TextUtils.isEmpty(contentInfo)) {
            builder.setSubText(contentInfo);
        }
        if (cancelAfterMillis > 0) {
            builder.setTimeoutAfter(cancelAfterMillis);
        }
        applyStyle(builder, content, picture, forceLarge);
        builder.setContentIntent(activity(context, mainIntent, id));
        builder.setDeleteIntent(broadcast(context, deleteIntent, id + DELETE_REQUEST_OFFSET));
        return builder.build();
    }

    static Notification createNoticeForService(Context context, int smallIconResId, Intent serviceIntent,
                                               Intent deleteIntent, String title, String content,
                                               boolean autoCancel, int id, boolean forceLarge) {
        NotificationCompat.Builder builder = base(context, smallIconResId, title, content, autoCancel);
        applyStyle(builder, content, null, forceLarge);
        builder.setContentIntent(service(context, serviceIntent, id));
        builder.setDeleteIntent(broadcast(context, deleteIntent, id + DELETE_REQUEST_OFFSET));
        return builder.build();
    }

    static Notification createNoticeForBroadcast(Context context, int smallIconResId, Bitmap largeIcon,
                                                 Intent mainIntent, Intent deleteIntent, String title,
                                                 String content, Bitmap picture, int id, boolean autoCancel) {
        NotificationCompat.Builder builder = base(context, smallIconResId, title, content, autoCancel);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        applyStyle(builder, content, picture, false);
        builder.setContentIntent(broadcast(context, mainIntent, id));
        builder.setDeleteIntent(broadcast(context, deleteIntent, id + DELETE_REQUEST_OFFSET));
        return builder.build();
    }

    private static NotificationCompat.Builder custom(Context context, int smallIcon, String title, String content,
                                                     Bitmap largeIcon, boolean autoCancel, RemoteViews view) {
        NotificationCompat.Builder builder = base(context, smallIcon, title, content, autoCancel);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (view != null) {
            view.setTextViewText(IdRes2.layout_custom_notification_title, title);
            view.setTextViewText(IdRes2.layout_custom_notification_message, content);
            builder.setCustomContentView(view);
        }
        return builder;
    }

    static Notification createCustomNotice(Context context, int smallIcon, String title, String content,
                                           Bitmap largeIcon, String titleInfo, boolean autoCancel, long delayTime,
                                           Intent mainIntent, Intent deleteIntent, int id, boolean ongoing,
                                           RemoteViews view) {
        NotificationCompat.Builder builder = custom(context, smallIcon, title, content, largeIcon, autoCancel, view);
        if (!TextUtils.isEmpty(titleInfo)) {
            builder.setSubText(titleInfo);
        }
        if (delayTime > 0) {
            builder.setTimeoutAfter(delayTime);
        }
        if (ongoing) {
            builder.setOngoing(true);
        }
        builder.setContentIntent(activity(context, mainIntent, id));
        builder.setDeleteIntent(broadcast(context, deleteIntent, id + DELETE_REQUEST_OFFSET));
        return builder.build();
    }

    static Notification createCustomNoticeForBroadcast(Context context, int smallIcon, String title, String content,
                                                       Bitmap largeIcon, Intent mainIntent, Intent deleteIntent,
                                                       int id, boolean autoCancel, RemoteViews view) {
        NotificationCompat.Builder builder = custom(context, smallIcon, title, content, largeIcon, autoCancel, view);
        builder.setContentIntent(broadcast(context, mainIntent, id));
        builder.setDeleteIntent(broadcast(context, deleteIntent, id + DELETE_REQUEST_OFFSET));
        return builder.build();
    }

    static Notification createCustomNoticeWithButton(Context context, int smallIcon, String title, String content,
                                                     Bitmap largeIcon, String titleInfo, Intent mainIntent,
                                                     Intent deleteIntent, int id, boolean autoCancel,
                                                     RemoteViews view) {
        NotificationCompat.Builder builder = custom(context, smallIcon, title, content, largeIcon, autoCancel, view);
        if (!TextUtils.isEmpty(titleInfo)) {
            builder.setSubText(titleInfo);
        }
        builder.setContentIntent(activity(context, mainIntent, id));
        builder.setDeleteIntent(broadcast(context, deleteIntent, id + DELETE_REQUEST_OFFSET));
        return builder.build();
    }
}
