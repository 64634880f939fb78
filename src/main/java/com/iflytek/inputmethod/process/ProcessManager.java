package com.iflytek.inputmethod.process;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;

import java.io.File;

/**
 * Process-wide state of the older settings screens: the application context, the app
 * environment, screen metrics, network state, the signed-in user and the standard directories.
 * The environment and version figures come from AppEnvironment.
 */
public final class ProcessManager {

    /**
     * dataDir is built from this name, so it must equal the installed package or the path points
     * elsewhere.
     */
    private static final String PACKAGE_NAME = "com.iflytek.inputmethod.oppo";

    /** Directory on external storage holding downloads, caches and user skins. */
    public static final String BASE_DIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "iFlyIME" + File.separator;

    /** The app's private files directory. */
    public static final String dataDir = Environment.getDataDirectory().getPath()
            + File.separator + "data" + File.separator + PACKAGE_NAME + File.separator + "files" + File.separator;

    /**
     * The same string as dataDir, under a second name.
     */
    public static final String dataPath = dataDir;

    public static final String IMAGE_CACHE_PATH = BASE_DIR + "imagecache" + File.separator;

    /**
     * The same string as IMAGE_CACHE_PATH. ProcessConstants reads this name, so renaming it breaks
     * that class.
     */
    public static final String imageCacheDir = IMAGE_CACHE_PATH;

    public static final String userDefineSkinDir = BASE_DIR + "skin" + File.separator + "userdefine" + File.separator;

    private static ProcessManager instance;

    private Context context;
    private String userId;
    private String sid;
    private String userName;
    private AppConfig appConfig;

    private ProcessManager() {
    }

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized ProcessManager getInstance() {
        if (instance == null) {
            instance = new ProcessManager();
        }
        return instance;
    }

    /**
     * Keeps the application context; the environment is created from it.
     */
    public void init(Context context) {
        // The application context is kept so this process-wide singleton does not hold on to an
        // Activity after it closes.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Called here so the environment is created with this context before getEnvironment is
        // first used.
        AppEnvironment.getInstance(this.context);
    }

    /**
     * The old screens asked the running IME for its process-wide answers (such as the network
     * state); this instance holds them.
     */
    public static ProcessManager getIme() {
        return getInstance();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The request config of the old screens, made once from the application context.
     */
    public synchronized AppConfig getAppConfig() {
        // Built once, from the context held at the first call, so init should come first.
        if (appConfig == null) {
            appConfig = new AppConfig(context);
        }
        return appConfig;
    }

    public AppEnvironment getEnvironment() {
        return AppEnvironment.getInstance(context);
    }

    public int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public int getVersionCode() {
        return getEnvironment().getVersionCode();
    }

    /**
     * Uses the context passed in, not the one kept by init.
     */
    public boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public boolean isWifiNetworkType(Context context) {
        return NetworkUtils.isWifiNetworkType(context);
    }

    private Resources getResources() {
        // Before init there is no context. System resources let the screen calls still answer.
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public boolean isScreenLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Width of the screen in its current orientation. */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the screen in its current orientation. */
    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** Width of the screen held upright: the short side. */
    public int getAbsScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A 1080 x 2340 screen reports 2340 x 1080 in landscape. The minimum gives 1080 in either
        // orientation.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** Height of the screen held upright: the long side. */
    public int getAbsScreenHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The system proxy for the old HTTP layer, or null when none is set.
     */
    public HttpHost getHttpHost() {
        String host = android.net.Proxy.getDefaultHost();
        int port = android.net.Proxy.getDefaultPort();
        // When no proxy is set, the platform reports a null host and a port of -1, so both are
        // checked.
        return host != null && port > 0 ? new HttpHost(host, port) : null;
    }

    /**
     * No proxy account is kept, so there are no credentials.
     */
    public UsernamePasswordCredentials getUserPasswordCred() {
        return null;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
