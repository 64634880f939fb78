package app;

import android.app.Application;

/**
 * A bundle running in this process, as the runtime's hooks see it: its package, application and
 * class loader, and the hooks it is given when registered (ResourceHacker.registerCallback).
 */
public interface BundleInstance {

    String getPackageName();

    Application getApplication();

    ClassLoader getClassLoader();

    /**
     * An implementation may answer a loader set here from getClassLoader in place of its own.
     */
    void setClassLoader(ClassLoader classLoader);

    void setHack(HackPool hack);
}
