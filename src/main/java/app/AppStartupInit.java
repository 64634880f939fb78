package app;

import android.app.Application;

/**
 * First step of the application's start: records the application as the framework's host, so
 * that lookups made before the framework is configured (getResources) reach it.
 */
public final class AppStartupInit {

    private AppStartupInit() {
    }

    /**
     * This must run before anything reads FrameConstants.application. A second call replaces the
     * stored application.
     */
    public static void init(Application application) {
        FrameConstants.application = application;
    }
}
