package com.iflytek.inputmethod.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows or clears the number badge on the app's launcher icon, through the badge broadcast that
 * launchers listen to.
 */
public final class BadgeUtils {

    /**
     * Launchers that support badges listen for this broadcast action.
     */
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeUtils() {
    }

    /**
     * Negative counts are sent as 0, which clears the badge.
     */
    public static void showBadge(Context context, int count) {
        sendBadge(context, Math.max(count, 0));
    }

    public static void clearBadge(Context context) {
        sendBadge(context, 0);
    }

    private static void sendBadge(Context context, int count) {
        if (context == null) {
            return;
        }
        // Any failure from the package manager or the broadcast is dropped, so badge calls never
        // throw.
        try {
            // The badge is tied to the launcher activity. If there is no launch intent or
            // component, nothing is sent.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName component = launch == null ? null : launch.getComponent();
            if (component == null) {
                return;
            }
            Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", component.getPackageName());
            intent.putExtra("badge_count_class_name", component.getClassName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // launcher without badge support
        }
    }
}
