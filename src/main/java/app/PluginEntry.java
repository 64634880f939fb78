/*
 * Loads one plugin APK and manages its enable/disable lifecycle. enable builds, in order, a
 * DexClassLoader over the APK, the plugin's Resources, a PluginContext, an Application bound to
 * that context, and finally an activator class loaded from the APK. The activator's result becomes
 * the plugin implementation. State becomes 1 only after every step succeeds; loadView and the
 * getters serve from the objects built along the way.
 */
package app;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.res.Resources;

import com.iflytek.coreplugin.AbsPluginView;
import com.iflytek.coreplugin.EnableResult;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.Plugin;
import com.iflytek.coreplugin.PluginActivator;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileNotFoundException;

public class PluginEntry implements Plugin {

    private File apkFile;
    private File optimizedDir;

    private String packageName;

    private Resources resources;
    private ClassLoader classLoader;

    private Application application;
    private PluginContext pluginContext;

    private IPlugin implementation;

    private Context context;
    private PluginActivator activator;
    // 0: inactive, 1: enabled
    private int state;

    public PluginEntry(Context context, String packageName, File apkFile, File optimizedDir) {
        state = 0;
        this.context = context;
        this.packageName = packageName;
        this.apkFile = apkFile;
        this.optimizedDir = optimizedDir;
    }

    /**
     * Each failing step returns its own negative code with the cause: -2 missing APK, -3
     * resources, -7 Application, -4 activator creation, -5 activator enable. On any failure state
     * stays 0, so a later call rebuilds everything from the start.
     */
    public EnableResult enable() {
        if (state == 1) {
            return EnableResult.OK;
        }

        if (!apkFile.exists()) {
            return new EnableResult(-2, new FileNotFoundException(apkFile.getAbsolutePath()));
        }

        // The directory must exist before DexClassLoader writes optimized dex output into it.
        optimizedDir.mkdirs();
        // The parent is the loader of this class, so plugin classes resolve shared host types such
        // as PluginActivator from the host.
        classLoader = new DexClassLoader(
                apkFile.getAbsolutePath(),
                optimizedDir.getAbsolutePath(),
                null,
                PluginEntry.class.getClassLoader());

        try {
            resources = ResourceUtils.loadResources(context, apkFile);
        } catch (Exception ex) {
            return new EnableResult(-3, ex);
        }

        pluginContext = new PluginContext(context, resources, classLoader);

        try {
            application = Instrumentation.newApplication(Application.class, pluginContext);
            pluginContext.setApplication(application);
        } catch (Exception e) {
            return new EnableResult(-7, e);
        }

        try {
            activator = createActivator();
        } catch (Exception e) {
            return new EnableResult(-4, e);
        }

        try {
            implementation = activator.enable(pluginContext);
        } catch (Exception e) {
            return new EnableResult(-5, e);
        }

        state = 1;
        return EnableResult.OK;
    }

    /**
     * Calling this on an inactive entry returns OK without touching the activator.
     */
    public EnableResult disable() {
        if (state != 1) {
            return EnableResult.OK;
        }

        // State drops to 0 before the activator runs, so the entry counts as disabled even if
        // activator.disable throws and -6 is returned.
        state = 0;

        try {
            activator.disable(pluginContext);
        } catch (Exception e) {
            return new EnableResult(-6, e);
        }
        return EnableResult.OK;
    }

    private PluginActivator createActivator() throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        // For package "com.x.y", the activator class loaded is "com.x.y.PluginActivatorImpl".
        String cn = packageName + ".PluginActivatorImpl";
        return (PluginActivator) instantiate(cn);
    }

    /**
     * Class names are resolved relative to the package. Any load or cast failure is printed and
     * yields null, so callers must check the result.
     */
    @Override
    public AbsPluginView<com.iflytek.coreplugin.IPlugin> loadView(String clsName) {
        AbsPluginView<com.iflytek.coreplugin.IPlugin> view = null;

        try {
            String name = packageName + "." + clsName;
            view = (AbsPluginView<com.iflytek.coreplugin.IPlugin>) instantiate(name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    private Object instantiate(String className) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        // Requires enable to have created the class loader first; it calls the public no-argument
        // constructor.
        return classLoader.loadClass(className).newInstance();
    }

    @Override
    public IPlugin getImplementation() {
        return implementation;
    }

    @Override
    public File getApkFile() {
        return apkFile;
    }

    @Override
    public File getOptimizedDir() {
        return optimizedDir;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isEnabled() {
        return state == 1;
    }

    @Override
    public Context getPluginContext() {
        return pluginContext;
    }

    @Override
    public Application getPluginApplication() {
        return application;
    }

    @Override
    public Resources getPluginResources() {
        return resources;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
