package app;

import android.app.Application;
import android.content.Context;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;

/**
 * Runs one bundle in this process: creates its BundleImpl, starts and stops it, and builds the
 * context its activities and services run on.
 */
public class BundleRunner implements BundleInstance {
    private final Context context;
    private final BundleInfo info;
    private final BundleImpl bundle;
    private ClassLoader classLoader;
    private HackPool hack;

    public BundleRunner(Context context, BundleInfo info, BundleEnvironment environment, BundleContext bundleContext) {
        this.context = context;
        this.info = info;
        // The BundleImpl is created with the runner, before start is ever called.
        this.bundle = new BundleImpl(context, info, environment, bundleContext);
    }

    public BundleInfo getInfo() {
        return info;
    }

    public BundleImpl getBundle() {
        return bundle;
    }

    /**
     * Started means the BundleImpl reports active; start and stop pass straight to it.
     */
    public boolean isStarted() {
        return bundle.isActive();
    }

    public void start() {
        bundle.start();
    }

    public void stop() {
        bundle.stop();
    }

    /**
     * The runner itself is the instance the hooks see.
     */
    public BundleInstance getInstance() {
        return this;
    }

    /**
     * The context a component of the bundle runs on: the host's for a bundle built into the
     * host package, otherwise one with the bundle's class loader and resources.
     */
    public Context createContext(Context base) {
        if (info.isWhole()) {
            return base;
        }
        return bundle.wrapContext(base);
    }

    @Override
    public String getPackageName() {
        return info.getPackageName();
    }

    @Override
    public Application getApplication() {
        return bundle.getApplication();
    }

    @Override
    public ClassLoader getClassLoader() {
        // A loader set through setClassLoader wins; otherwise the bundle's own, and the host
        // context's when the bundle has none.
        if (classLoader != null) {
            return classLoader;
        }
        return bundle.getClassLoader() != null ? bundle.getClassLoader() : context.getClassLoader();
    }

    @Override
    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public void setHack(HackPool hack) {
        // Only kept for getHack; nothing here hands it to the bundle.
        this.hack = hack;
    }

    public HackPool getHack() {
        return hack;
    }
}
