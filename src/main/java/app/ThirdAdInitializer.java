package app;

import android.content.Context;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.ad.IThirdAdSupportManager;

/**
 * Third-party ad set-up of the setting bundle: keeps the application context and, once bound,
 * the IThirdAdSupportManager that tells which ad positions may show third-party ads.
 */
public final class ThirdAdInitializer {

    private static Context appContext;
    /**
     * volatile because the manager is set from the service callbacks and read from any thread.
     */
    private static volatile IThirdAdSupportManager supportManager;

    private ThirdAdInitializer() {
    }

    public static void initialize(BundleContext context) {
        // Only the application context is kept in this static field.
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    static void setSupportManager(IThirdAdSupportManager manager) {
        supportManager = manager;
    }

    /**
     * False until the support service is bound.
     */
    public static boolean isThirdAdSupported(int adPosition) {
        // Read once into a local, so a disconnect between the check and the call cannot lead to a
        // call on null.
        IThirdAdSupportManager manager = supportManager;
        return manager != null && manager.isThirdAdSupported(adPosition);
    }
}
