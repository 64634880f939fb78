package app;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Puts bundle archives into the host's resources and keeps the host's resources in step with
 * configuration changes.
 */
public final class ResourceInjector {

    private ResourceInjector() {
    }

    /**
     * Applies a configuration change to the host's resources.
     */
    public static void updateConfiguration(Configuration newConfig, DisplayMetrics metrics) {
        // When no host resources are available yet, the change is skipped.
        Resources resources = FigiInitializer.getHostResources();
        if (resources != null) {
            resources.updateConfiguration(newConfig, metrics);
        }
    }

    /**
     * Resources over the current ones plus the archive at assetPath; the current resources when
     * the archive cannot be added.
     */
    public static Resources inject(String assetPath, Application application, Resources current, HackPool hack) {
        // Needs application when current is null; this line is outside the try, so a failure here
        // reaches the caller.
        Resources base = current != null ? current : application.getBaseContext().getResources();
        try {
            AssetManager assets = base.getAssets();
            // The archive is added to base's own AssetManager, so base sees it too, not only the
            // returned Resources.
            Object added = hack.getAddAssetPathMethod().invoke(assets, assetPath);
            // A 0 result means the path was not added; base is returned unchanged.
            if (added instanceof Integer && (Integer) added == 0) {
                return base;
            }
            return new Resources(assets, base.getDisplayMetrics(), base.getConfiguration());
        } catch (Exception e) {
            Logger2.notifyListener(e);
            return base;
        }
    }
}
