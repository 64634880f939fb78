package app;

import android.content.Context;

import dalvik.system.DexClassLoader;

/**
 * Class loader of a bundle that ships as its own archive; remembers the bundle's application
 * context once the bundle is attached.
 */
public class BundleClassLoader extends DexClassLoader {
    private final Context hostContext;
    private Context appContext;

    public BundleClassLoader(Context context, ClassLoader parent, String optimizedDir, String libDir,
            String apkPath) {
        // DexClassLoader takes the apk path first and the parent last, unlike this constructor's
        // order.
        super(apkPath, optimizedDir, libDir, parent);
        this.hostContext = context;
    }

    public void attachContext(Context context) {
        // Passing null sends getAppContext back to the host context.
        this.appContext = context;
    }

    /**
     * The bundle's context, or the host's until the bundle is attached.
     */
    public Context getAppContext() {
        return appContext != null ? appContext : hostContext;
    }
}
