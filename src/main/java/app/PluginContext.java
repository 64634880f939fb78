/*
 * Context handed to a loaded plugin. It keeps the host context as its base and the device-default
 * theme, but answers with the plugin's own resources, assets and class loader, so the plugin code
 * resolves its own APK.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

public class PluginContext extends ContextThemeWrapper {

    private Application application;
    private Resources resources;
    private ClassLoader classLoader;

    public PluginContext(Context base, Resources res, ClassLoader cl) {
        super(base, android.R.style.Theme_DeviceDefault);
        resources = res;
        classLoader = cl;
    }

    public void setApplication(Application app) {
        application = app;
    }

    @Override
    public Context getApplicationContext() {
        // Returns null until setApplication is called; PluginEntry.enable sets it right after
        // creating the Application.
        return application;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    @Override
    public AssetManager getAssets() {
        // Assets come from the plugin's Resources, not from the base context.
        return resources.getAssets();
    }
}
