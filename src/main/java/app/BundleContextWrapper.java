package app;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

/**
 * Context of a bundle that ships as its own archive: its class loader and resources over the
 * host context.
 */
public class BundleContextWrapper extends ContextThemeWrapper {
    private final ClassLoader classLoader;
    private final Resources resources;
    private final BundleImpl bundle;

    public BundleContextWrapper(Context base, int themeResId, ClassLoader classLoader, Resources resources,
            BundleImpl bundle) {
        super(base, themeResId);
        this.classLoader = classLoader;
        this.resources = resources;
        this.bundle = bundle;
    }

    @Override
    public ClassLoader getClassLoader() {
        // A null class loader or null resources fall back to the host context's own.
        return classLoader != null ? classLoader : super.getClassLoader();
    }

    @Override
    public Resources getResources() {
        return resources != null ? resources : super.getResources();
    }

    @Override
    public AssetManager getAssets() {
        // Assets come from the chosen resources, so the bundle's archive is read when it has its
        // own resources.
        return getResources().getAssets();
    }

    @Override
    public Context getApplicationContext() {
        // Until the bundle's application exists, the host's application context is returned;
        // bundle must not be null.
        return bundle.getApplication() != null ? bundle.getApplication() : super.getApplicationContext();
    }
}
