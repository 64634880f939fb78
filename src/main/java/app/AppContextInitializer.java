package app;

import android.content.Context;

/**
 * Holds the application context of the transfer-log bundle, set when the bundle starts.
 */
public final class AppContextInitializer {

    private static volatile Context appContext;

    private AppContextInitializer() {
    }

    public static void init(Context context) {
        if (context != null) {
            // Prefers the application context so no Activity is retained; a null argument keeps
            // the previous value.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
