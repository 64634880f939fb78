/*
 * A themed Context handed to bundle code that prefers supplied host Resources and the bundle
 * runner's Application over the base context's. The two-argument startActivity is routed through
 * ActivityOrServiceHook with a BundleStartCallback. That callback can complete the launch via
 * superStartActivity, which skips the hook. The other service and info methods just delegate to
 * the wrapper superclass.
 */
package app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.iflytek.figi.services.ActivityOrServiceHook;

public class BundleThemeContext extends ContextThemeWrapper {

    private final ClassLoader classLoader;
    private final Resources hostResources;
    private final BundleRunner bundleEntry;
    private final int themeId;
    private final String tag;

    {
        themeId = 1058;
        // The tag passed to the hook is the simple class name with the suffix 1058 appended, for
        // example "BundleThemeContext1058".
        tag = getClass().getSimpleName() + "1058";
    }

    void superStartActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    /**
     * The Resources argument may be null, and then the base context's resources and assets are
     * used; entry must not be null, because getApplicationContext dereferences it.
     */
    public BundleThemeContext(Context base, int themeres, ClassLoader classLoader, Resources resources, BundleRunner entry) {
        super(base, themeres);
        this.classLoader = classLoader;
        this.hostResources = resources;
        this.bundleEntry = entry;
    }

    @Override
    public ClassLoader getClassLoader() {
        return super.getClassLoader();
    }

    @Override
    public Resources getResources() {
        // A null hostResources falls back to the wrapped context, and getAssets below uses the
        // same rule so that resources and assets come from one source.
        return hostResources != null ? hostResources : super.getResources();
    }

    @Override
    public AssetManager getAssets() {
        return hostResources != null ? hostResources.getAssets() : super.getAssets();
    }

    @Override
    public Resources.Theme getTheme() {
        // Locks on this instance so concurrent first calls, which make ContextThemeWrapper build
        // the theme lazily, run one at a time.
        synchronized (BundleThemeContext.this) {
            return super.getTheme();
        }
    }

    @Override
    public Context getApplicationContext() {
        // Returns the bundle runner's Application when it has one, otherwise the base application
        // context; getApplication is called twice, once to test and once to return.
        return bundleEntry.getApplication() != null ? bundleEntry.getApplication() : super.getApplicationContext();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        ActivityOrServiceHook.startActivityInternal(tag, this, intent, -1, options, new BundleStartCallback(this), null);
    }

    @Override
    public void startActivity(Intent intent) {
        // ContextWrapper sends this single-argument form straight to the base context, so it does
        // not reach the hooked two-argument override above.
        super.startActivity(intent);
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Override
    public String getPackageCodePath() {
        return super.getPackageCodePath();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return super.getApplicationInfo();
    }
}
