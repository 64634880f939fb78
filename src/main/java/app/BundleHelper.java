/*
 * Turns a service number into a new service instance, or null for any number not listed. Numbers
 * 33 and 35 to 41 each build one class, and some of those classes get the shared bundle context.
 * setBundleContext must run before createService; otherwise the static field is still null and
 * those constructors receive null.
 */
package app;

import android.content.Context;

import com.iflytek.figi.osgi.BundleContext;

public final class BundleHelper {

    private static BundleContext bundleContext;

    public static void setBundleContext(BundleContext context) {
        bundleContext = context;
    }

    /**
     * 根据服务编号创建对应的服务实例，未知编号返回null
     */
    public static RefCountedService createService(Context appContext, int serviceName) {
        AppModelBase service = null;
        switch (serviceName) {
        case 33:
            service = new SettingSkinDataService();
            break;
        case 35:
            service = new ClassDictDataManager();
            break;
        case 36:
            service = new ExpressionDataManager(bundleContext);
            break;
        case 37:
            service = new FontManagerImpl(bundleContext);
            break;
        case 38:
            service = new AppRecommendManager();
            break;
        case 39:
            service = new AppCategoryModel(bundleContext);
            break;
        case 40:
            service = new FloatWindowManager(bundleContext);
            break;
        case 41:
            service = new SkinServiceManager(bundleContext);
            break;
        // Unknown numbers, including 34, leave service null, so callers have to check the result
        // before using it.
        default:
            break;
        }
        return service;
    }
}
