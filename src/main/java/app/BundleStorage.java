package app;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.reflect.Method;

/**
 * Environment the bundles run in: the host's resources, and for a bundle shipped as its own
 * archive the resources built from that archive. Bundles built into the host package use the
 * host class loader and resources as they are.
 */
public class BundleStorage implements BundleEnvironment {
    private final Application application;
    private Resources resources;

    public BundleStorage(Application application) {
        this.application = application;
    }

    public void init() {
        Context base = application.getBaseContext();
        // Before the application is attached its base context is null, and resources then stay
        // null.
        resources = base != null ? base.getResources() : null;
    }

    /**
     * The host's resources; null before init.
     */
    public Resources getResources() {
        return resources;
    }

    @Override
    public void attachClassLoader(BundleClassLoader classLoader) {
    }

    @Override
    public Resources getResources2(String apkFilePath) {
        try {
            // The AssetManager is built and given the archive path by reflection, since
            // addAssetPath is not a public method.
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assets, apkFilePath);
            Resources host = application.getBaseContext().getResources();
            // Metrics and configuration come from the host, so the archive's resources resolve for
            // the same screen and locale.
            return new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
        } catch (Exception e) {
            // Any failure, including a missing base context, answers null.
            if (BundleLogger.isDebug()) {
                BundleLogger.logError("BundleStorage", "build resources of " + apkFilePath + " failed", e);
            }
            return null;
        }
    }

    @Override
    public Application createApplication(ClassLoader classLoader, String applicationClassName, Context context) {
        // Bundles run on the host application.
        return application;
    }
}
