package app;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleContext;

/**
 * The running plug-in framework of this process: the bundle registry, the service bus (the
 * process BundleContext), the activity counter of the process and the input method service the
 * host attached. Built once by {@link #init(Application)} (from FIGI$App.attachBaseContext);
 * the FlytekXxx base classes reach it through the static methods.
 */
public final class Framework {

    private static volatile Framework runtime;

    private final Application application;
    private final BundleStorage storage;
    private final ProcessRegistry registry;
    private final BundleContextImpl context;
    private final BundleLocator locator;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputMethodService inputMethodService;

    private Framework(Application application) {
        this.application = application;
        String processName = FrameConstants.processName != null ? FrameConstants.processName
                : application.getPackageName();
        storage = new BundleStorage(application);
        registry = new ProcessRegistry(application, processName, storage);
        context = new BundleContextImpl(registry);
        locator = new BundleLocator(application, processName, FrameConstants.needKillSelf);
    }

    public static synchronized void init(Application application) {
        if (runtime == null) {
            FrameConstants.application = application;
            runtime = new Framework(application);
            runtime.storage.init();
        }
    }

    public static boolean isInited() {
        return runtime != null;
    }

    public static Framework getRuntime() {
        return runtime;
    }

    public static BundleContext getBundleContext() {
        return runtime != null ? runtime.context : null;
    }

    public static BundleLocator getActivityManager() {
        return runtime.locator;
    }

    public static ProcessRegistry getRegistry() {
        return runtime.registry;
    }

    /**
     * Installs and starts the bundle found by type and value; the callback gets the result on the
     * main thread.
     */
    public static void installBundle(final int type, final String value, final BundleInstallCallback callback) {
        runtime.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                InstallResult result = runtime.registry.install(type, value);
                if (callback != null) {
                    callback.onFinish(result);
                }
            }
        });
    }

    /**
     * Bundles built into the host package run on the host's context, so no wrapping is needed:
     * null tells the caller to keep its base context.
     */
    public static Context wrapBaseContext(Activity activity, Context base) {
        return null;
    }

    public static Context wrapBaseContext(Service service, Context base) {
        return null;
    }

    /**
     * Starts the bundles that start with the process.
     */
    public static void startBundles() {
        if (runtime != null) {
            runtime.registry.startLaunchBundles();
        }
    }

    public void attachInputMethodService(InputMethodService service) {
        this.inputMethodService = service;
    }

    public InputMethodService getInputMethodService() {
        return inputMethodService;
    }

    public ClassLoader getClassLoader() {
        return Framework.class.getClassLoader();
    }

    public Application getApplication() {
        return application;
    }

    public BundleStorage getStorage() {
        return storage;
    }
}
