/*
 * Points the app's loaded-package object at a new class loader and keeps one Resources object that
 * grows as asset paths are added. init builds and initializes a HackPool, finds the ActivityThread
 * and its LoadedApk entry for the app's package, and writes the registry into that entry's class
 * loader field. attachApplication repeats the lookup for a new Application. addAssetPath replaces
 * the kept Resources and pushes it into a registered input method service's context, window
 * context and decor view. init must run before attachApplication, addAssetPath, registerCallback
 * and setInputMethodService, which use the pool and registry it sets.
 */
package app;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class ResourceHacker {

    private Application application;
    private Object activityThread;
    private Object loadedApk;
    private ClassLoader classLoader;
    private Resources resources;
    private HackPool hack;
    private InputMethodService inputMethodService;
    private HackRegistry registry;
    private ExceptionReporter logger;

    public ResourceHacker(final ExceptionReporter reporter) {
        this.logger = reporter;
    }

    public Application newApplication(ClassLoader cl, String className, Context context) {
        Application app = null;
        // A null className falls back to the platform Application class; any failure while
        // creating it is swallowed and gives null.
        String clsName = className != null ? className : "android.app.Application";
        Instrumentation instrumentation = new Instrumentation();

        try {
            app = instrumentation.newApplication(cl, clsName, context);
        } catch (Exception e) {
            ;
        }

        return app;
    }

    /**
     * Cached after the first non-null result. Off the main thread it posts MainThreadHackTask and
     * waits on the method's monitor. Posting while holding that monitor keeps the task's notify
     * from running before wait releases it, so the wakeup is not missed. An interrupt ends the
     * wait early and may leave null.
     */
    private Object getActivityThread() throws IllegalAccessException, InvocationTargetException {
        if(this.activityThread == null) {
            if(Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                this.activityThread = this.hack.getCurrentActivityThreadMethod().invoke(null, new Object[0]);
            } else {
                ReflectMethod method = this.hack.getCurrentActivityThreadMethod();
                //noinspection SynchronizationOnLocalVariableOrMethodParameter
                synchronized(method) {
                    (new Handler(Looper.getMainLooper())).post(new MainThreadHackTask(this));

                    try {
                        method.wait();
                    } catch (InterruptedException e) {
                        ;
                    }
                }
            }
        }

        return this.activityThread;
    }

    public void setActivityThread(Object thread) {
        this.activityThread = thread;
    }

    public HackPool getHack() {
        return this.hack;
    }

    public void init(Application application, ClassLoader loader, HackRegistry hackRegistry) {
        this.application = application;
        this.hack = new HackPool(this.logger);
        this.hack.init();
        this.classLoader = loader;
        this.registry = hackRegistry;
        // The registry, not loader, becomes the LoadedApk class loader; loader is only handed to
        // components in registerCallback.
        this.injectLoadedApk(application, this.registry);
        this.resources = application.getBaseContext().getResources();
        this.logger.logMessage("AndroidHack", "Init AndroidHack");
    }

    public void attachApplication(Application application) {
        this.application = application;
        // Cleared so the LoadedApk is looked up again for the new application instead of reusing
        // the old one.
        this.loadedApk = null;
        this.injectLoadedApk(application, this.registry);
    }

    public Resources getResources2() {
        return this.resources;
    }

    private void injectLoadedApk(Application app, ClassLoader loader) {
        Object at = null;

        try {
            at = this.getActivityThread();
        } catch (InvocationTargetException | IllegalAccessException e) {
            ;
        }

        // A missing ActivityThread and a missing LoadedApk entry both end in a RuntimeException.
        if(at == null) {
            throw new RuntimeException("Can not shadow activityThread");
        } else {
            String pkgName = app.getPackageName();
            if(this.loadedApk == null) {
                this.loadedApk = this.findLoadedApk(at, pkgName);
            }

            if(this.loadedApk == null) {
                throw new RuntimeException("Can not shadow loadedApk");
            } else {
                this.hack.getLoadedApkClassLoaderField().set(this.loadedApk, loader);
            }
        }
    }

    /**
     * Called from addAssetPath after res was stored in resources, so the inequality checks below
     * compare each target with the new object.
     */
    private void injectResources(Resources res) {
        // The redirect flag on the asset manager is cleared only when that optional field was
        // found.
        if(this.hack.getTryToGetRedirectedField() != null) {
            if(this.hack.getTryToGetRedirectedField().getField() != null) {
                AssetManager sharedLibAssets = res.getAssets();
                this.hack.getTryToGetRedirectedField().set(sharedLibAssets, false);
            }
        }

        if(this.inputMethodService != null) {
            // The service's base context must be an ActivityHookContext; the ContextImpl inside it
            // gets the new Resources, and its theme field is set to null.
            this.hack.getResourcesField().set(((ActivityHookContext)this.inputMethodService.getBaseContext()).getBaseContext(), res);
            this.hack.getThemeField().set(((ActivityHookContext)this.inputMethodService.getBaseContext()).getBaseContext(), null);
            this.logger.logMessage("AndroidHack", "Inject IME Service" + this.inputMethodService);
            if(this.inputMethodService.getWindow().getContext().getResources() != resources) {
                this.hack.getWrapperResourcesField().set((ContextThemeWrapper)this.inputMethodService.getWindow().getContext(), res);
                this.hack.getWrapperThemeField().set((ContextThemeWrapper)this.inputMethodService.getWindow().getContext(), null);
                this.logger.logMessage("AndroidHack", "Inject IME Service Wrapper:" + this.inputMethodService);
            }

            if(this.inputMethodService.getWindow().getWindow().getDecorView().getResources() != resources) {
                this.hack.getViewResourcesField().set(this.inputMethodService.getWindow().getWindow().getDecorView(), res);
            }
        } else {
            this.logger.logMessage("AndroidHack", "IME Service is null now");
        }
    }

    /**
     * mPackages maps package names to WeakReferences; the reference for targetPkgName is
     * dereferenced, and the result can be null once its object is collected.
     */
    private Object findLoadedApk(Object activityThread, String targetPkgName) {
        return ((WeakReference)((Map)this.hack.getPackagesField().get(activityThread)).get(targetPkgName)).get();
    }

    /**
     * Gives the component the pool and the loader saved by init before registering it.
     */
    public void registerCallback(BundleInstance component) {
        component.setHack(this.hack);
        component.setClassLoader(this.classLoader);
        this.registry.register(component);
    }

    /**
     * Synchronized with addAssetPathAndGetResources, which calls it while holding the same lock,
     * so the Resources that method returns is the one this call stored.
     */
    public synchronized void addAssetPath(String assetPath) {
        if (Logger2.isLogEnabled()) {
            Logger2.error("AndroidHack", "Add Resources:" + assetPath + "," + this.resources);
        }

        this.resources = ResourceInjector.inject(assetPath, this.application, this.resources, this.hack);
        this.logger.logMessage("AndroidHack", "Add asset path:" + assetPath);
        this.injectResources(this.resources);
    }

    public synchronized Resources addAssetPathAndGetResources(String assetPath) {
        this.addAssetPath(assetPath);
        return this.resources;
    }

    /**
     * Makes the service's base ContextImpl, window context and decor view use the current
     * Resources, touching each only when it differs; the two context writes also clear the
     * matching theme field.
     */
    public void setInputMethodService(InputMethodService imService) {
        this.inputMethodService = imService;
        if(((ActivityHookContext)this.inputMethodService.getBaseContext()).getBaseContext().getResources() != this.resources) {
            this.hack.getResourcesField().set(((ActivityHookContext)this.inputMethodService.getBaseContext()).getBaseContext(), this.resources);
            this.hack.getThemeField().set(((ActivityHookContext)this.inputMethodService.getBaseContext()).getBaseContext(), null);
            this.logger.logMessage("AndroidHack", "setInputMethodService:" + imService);
        }

        if(this.inputMethodService.getWindow().getContext().getResources() != this.resources) {
            this.hack.getWrapperResourcesField().set((ContextThemeWrapper)this.inputMethodService.getWindow().getContext(), this.resources);
            this.hack.getWrapperThemeField().set((ContextThemeWrapper)this.inputMethodService.getWindow().getContext(), null);
            this.logger.logMessage("AndroidHack", "setInputMethodService Wrapper:" + imService);
        }

        if(this.inputMethodService.getWindow().getWindow().getDecorView().getResources() != this.resources) {
            this.hack.getViewResourcesField().set(this.inputMethodService.getWindow().getWindow().getDecorView(), this.resources);
        }

        if(this.inputMethodService.getWindow().getWindow().getDecorView().getResources() != this.resources) {
            this.hack.getViewResourcesField().set(this.inputMethodService.getWindow().getWindow().getDecorView(), this.resources);
        }

        if (Logger2.isLogEnabled()) {
            Logger2.info("AndroidHack", "setInputmethodService: " + this.resources);
        }

    }
}
