package com.iflytek.figi;

import android.app.Application;
import android.content.res.Resources;

import app.FigiInitializer;
import app.FigiManager;

/**
 * The host application's hooks into the framework: attachBaseContext (from
 * Application.attachBaseContext) takes the configuration and builds the runtime, onCreate (from
 * Application.onCreate) starts the bundles that start with the process, getResources gives the
 * host's resources.
 */
public final class FIGI$App {

    private FIGI$App() {
    }

    public static void attachBaseContext(Application application, Config config) {
        // The configuration is handed over before init runs.
        FigiManager.applyConfig(config);
        FigiInitializer.init(application);
    }

    public static void onCreate() {
        // Call this only after attachBaseContext, since it starts bundles of the runtime that call
        // built.
        FigiInitializer.startBundles();
    }

    /**
     * The host's resources.
     */
    public static Resources getResources() {
        return FigiInitializer.getHostResources();
    }
}
