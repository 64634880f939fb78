package com.iflytek.figi;

import android.app.Application;
import android.content.res.Resources;

import app.ExceptionReporter;
import app.FrameConstants;
import app.Framework;
import app.Logger2;

import com.iflytek.figi.osgi.ProtocolVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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
        FrameConstants.enabled = config.isEnable();
        FrameConstants.needKillSelf = config.getNeedKillSelf();
        FrameConstants.logCollect = config.getLogCollect();
        FrameConstants.loadingActivityName = config.getLoadingActivityName();
        FrameConstants.processName = config.getProcessName() != null ? config.getProcessName()
                : application.getPackageName();
        FrameConstants.persistentProcessName = config.getPersistentProcessName();
        FrameConstants.isPersistentProcess = FrameConstants.processName.equals(config.getPersistentProcessName());
        FrameConstants.packagePrefix = config.getPackagePrefix();
        FrameConstants.dexOptAction = config.getDexOptAction();
        FrameConstants.libVersion = config.getLibVersion();
        FrameConstants.apiVersions = Collections.unmodifiableMap(
                new HashMap<String, ProtocolVersion>(config.getAPIVersions()));
        Map<String, String> serviceNames = new HashMap<>();
        for (Map.Entry<String, Class<?>> entry : config.getServiceNames().entrySet()) {
            serviceNames.put(entry.getKey(), entry.getValue().getName());
        }
        FrameConstants.serviceNames = Collections.unmodifiableMap(serviceNames);
        Map<String, String> activityNames = new HashMap<>();
        for (Map.Entry<String, Class<?>> entry : config.getActivityNames().entrySet()) {
            activityNames.put(entry.getKey(), entry.getValue().getName());
        }
        FrameConstants.activityNames = Collections.unmodifiableMap(activityNames);
        FrameConstants.activityBlackList = config.getActivityBlackList() != null
                ? new ArrayList<String>(config.getActivityBlackList()) : new ArrayList<String>();
        Logger2.setLogEnabled(config.isDebugLogging());
        Logger2.setListener(FrameConstants.logCollect);
        ExceptionReporter.getInstance().setLogger(FrameConstants.logCollect);

        Framework.init(application);
    }

    public static void onCreate() {
        if (FrameConstants.enabled) {
            Framework.startBundles();
        }
    }

    /**
     * The host's resources (those of the application's base context).
     */
    public static Resources getResources() {
        Framework runtime = Framework.getRuntime();
        if (runtime != null && runtime.getStorage().getResources() != null) {
            return runtime.getStorage().getResources();
        }
        return FrameConstants.application.getBaseContext().getResources();
    }
}
