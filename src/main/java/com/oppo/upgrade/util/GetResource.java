package com.oppo.upgrade.util;

import android.content.Context;

/**
 * Looks up the upgrade screens' resources by name in the host app's package (0 when absent).
 */
public class GetResource {

    /**
     * All lookups go by name in the host app's package, so the caller must treat 0 as "no such
     * resource".
     */
    public static int getStringResource(Context context, String name) {
        return getResource(context, name, "string");
    }

    public static int getIdResource(Context context, String name) {
        return getResource(context, name, "id");
    }

    public static int getLayoutResource(Context context, String name) {
        return getResource(context, name, "layout");
    }

    public static int getDrawableResource(Context context, String name) {
        return getResource(context, name, "drawable");
    }

    private static int getResource(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
