package app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.osgi.BundleContext;

/**
 * What the FlytekXxx base classes (activities, services, receivers) use of the framework: the
 * runtime of this process, its system BundleContext, the activity counter, bundle installs and
 * the bundle context a component runs on. Available once FIGI$App.attachBaseContext has run.
 */
public final class Framework {

    /**
     * Static access only; this class is never instantiated.
     */
    private Framework() {
    }

    public static BundleRuntime getRuntime() {
        // Null until FIGI$App.attachBaseContext has set the runtime.
        return FigiManager.runtime;
    }

    public static BundleContext getBundleContext() {
        // Checks the runtime first, so this returns null rather than calling into FigiManager
        // before it is set up.
        return FigiManager.runtime != null ? FigiManager.getBundleContext() : null;
    }

    public static BundleLocator getActivityManager() {
        // Unlike the other methods, this has no runtime check.
        return FigiManager.getBundleStorage();
    }

    /**
     * Installs and starts the bundle found by type (see com.iflytek.figi.TypedValue) and value;
     * the callback gets the result on the main thread.
     */
    public static void installBundle(int type, String value, BundleInstallCallback callback) {
        FigiManager.installBundle(type, value, callback);
    }

    /**
     * The context of the bundle the activity belongs to, or null to keep the base context.
     */
    public static Context wrapBaseContext(Activity activity, Context base) {
        // Before the runtime exists this returns null, so the activity keeps its base context.
        return FigiManager.runtime != null ? FigiManager.wrapActivityContext(activity, base) : null;
    }

    /**
     * The context of the bundle the service belongs to, or null to keep the base context.
     */
    public static Context wrapBaseContext(Service service, Context base) {
        // Same rule as for activities: null keeps the service's base context.
        return FigiManager.runtime != null ? FigiManager.wrapServiceContext(service, base) : null;
    }
}
