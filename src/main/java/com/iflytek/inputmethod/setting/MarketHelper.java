package com.iflytek.inputmethod.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the installed app market.
 */
public final class MarketHelper {

    private MarketHelper() {
    }

    /**
     * Starts the market on the page of packageName; false when no market takes the request.
     */
    public static boolean isAvailable(Context context, String packageName) {
        // packageName is appended as it is, without URI encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a context that is not an Activity start the market.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
