package app;

import android.content.Context;

/**
 * The application context the download manager runs with; null before init and after release.
 */
public final class AppContextHolder {

    /**
     * Volatile so a context set on one thread is seen by readers on other threads.
     */
    private static volatile Context context;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }
}
