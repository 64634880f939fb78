/*
 * Looks up hidden framework classes, fields and methods through the ReflectClass, ReflectField and
 * ReflectMethod wrappers and holds them for other code through getters. init resolves classes,
 * then fields, then methods, because the fields and methods are taken from the class wrappers.
 * Each wrapper gets this pool as its HackExceptionHandler, so lookup problems go to
 * recordException and gather in exceptionLog. A HackException that escapes ends init with
 * throwWithLog, which throws a BundleException carrying that log. Some members stay null when
 * their lookup fails or does not apply, and callers must check them.
 */
package app;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Map;

public class HackPool implements HackExceptionHandler {

    private ExceptionReporter logger;
    private ReflectClass<Object> activityThreadHack;
    private ReflectClass<Object> configChangeDataHack;
    private ReflectClass<Object> contextImplHack;
    private ReflectClass<AssetManager> assetManagerHack;
    private ReflectClass<ClassLoader> classLoaderHack;
    private ReflectClass<ContextThemeWrapper> themeWrapperHack;
    private ReflectClass<View> viewHack;
    private ReflectClass<Runtime> runtimeHack;
    private ReflectClass<Handler> handlerHack;
    private ReflectClass<Object> loadedApkHack;
    private ReflectClass<InputMethodService> imeServiceHack;
    private ReflectField<Object, Configuration> configField;
    /**
     * ActivityThread's mPackages map, which ResourceHacker reads by package name to find the
     * LoadedApk object.
     */
    private ReflectField<Object, Map<String, Object>> packagesField;
    private ReflectField<ContextThemeWrapper, Resources.Theme> wrapperThemeField;
    private ReflectField<ContextThemeWrapper, Resources> wrapperResourcesField;
    /**
     * Written by ResourceHacker to swap the class loader of the app's loaded package.
     */
    private ReflectField<Object, ClassLoader> loadedApkClassLoaderField;
    private ReflectField<Object, Resources.Theme> themeField;
    private ReflectField<View, Resources> viewResourcesField;
    private ReflectField<Object, Resources> resourcesField;
    private ReflectField<AssetManager, Boolean> tryToGetRedirectedField;
    private ReflectField<InputMethodService, View> rootViewField;
    private ReflectMethod currentActivityThreadMethod;
    private ReflectMethod addAssetPathMethod;
    private ReflectMethod loadLibraryMethod;
    private ReflectMethod loadMethod;
    private ReflectMethod findLibraryMethod;
    private ReflectMethod nativeLoadMethod;
    /**
     * Collects every recorded HackException, so the failure raised by init reports them together.
     */
    private HackExceptionLog exceptionLog;

    public HackPool(final ExceptionReporter logger) {
        this.logger = logger;
        this.exceptionLog = new HackExceptionLog("Hack Exception:");
    }

    /**
     * Before this runs, every getter returns null.
     */
    public void init() {
        try {
            this.initClasses();
            this.initFields();
            this.initMethods();
        } catch (HackException e) {
            this.logger.throwWithLog(12, this.exceptionLog.toString());
            this.exceptionLog = null;
        }

    }

    private void initClasses() {
        this.activityThreadHack = new ReflectClass("android.app.ActivityThread", this);
        this.configChangeDataHack = new ReflectClass("android.app.ActivityThread$ConfigChangeData", this);
        this.assetManagerHack = new ReflectClass(AssetManager.class, this);
        this.classLoaderHack = new ReflectClass(ClassLoader.class, this);
        this.contextImplHack = new ReflectClass("android.app.ContextImpl", this);
        this.themeWrapperHack = new ReflectClass(ContextThemeWrapper.class, this);
        this.viewHack = new ReflectClass(View.class, this);
        // The loaded-package class has a different name up to FROYO, so it is chosen by SDK
        // version; the class loader field is later looked up on whichever wrapper is chosen.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            this.loadedApkHack = new ReflectClass("android.app.ActivityThread$PackageInfo", this);
        } else {
            this.loadedApkHack = new ReflectClass("android.app.LoadedApk", this);
        }

        this.runtimeHack = new ReflectClass(Runtime.class, this);
        this.handlerHack = new ReflectClass(Handler.class, this);
        this.imeServiceHack = new ReflectClass(InputMethodService.class, this);
    }

    private void initFields() throws HackException {
        this.packagesField = this.activityThreadHack.field("mPackages").ofGenericType(Map.class);

        // Optional: any failure here is swallowed and leaves configField null.
        try {
            this.configField = this.configChangeDataHack.field("config").ofType(Configuration.class);
        } catch (Exception e) {
            ;
        }

        this.resourcesField = this.contextImplHack.field("mResources").ofType(Resources.class);
        this.themeField = this.contextImplHack.field("mTheme").ofType(Resources.Theme.class);
        this.viewResourcesField = this.viewHack.field("mResources").ofType(Resources.class);
        this.wrapperThemeField = this.themeWrapperHack.field("mTheme").ofType(Resources.Theme.class);

        // Looked up only from JELLY_BEAN_MR1 on, and only when ContextThemeWrapper declares
        // mResources. Otherwise getWrapperResourcesField returns null, and a missing field is only
        // logged.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Field e = this.themeWrapperHack.getTargetClass().getDeclaredField("mResources");
                if (e != null) {
                    this.wrapperResourcesField = this.themeWrapperHack.field("mResources").ofType(Resources.class);
                }
            }
        } catch (NoSuchFieldException e) {
            if (Logger2.isLogEnabled()) {
                Logger2.warn("HackPool", "mResources not found in SDK " + Build.VERSION.SDK_INT, e);
            }
        }

        this.loadedApkClassLoaderField = this.loadedApkHack.field("mClassLoader").ofType(ClassLoader.class);

        // Optional like configField: on failure getTryToGetRedirectedField returns null, which
        // ResourceHacker checks before using it.
        try {
            this.tryToGetRedirectedField = this.assetManagerHack.field("mTryToGetRedirectedDrawable").ofType(Boolean.class);
        } catch (Exception e) {
            ;
        }

        this.rootViewField = this.imeServiceHack.field("mRootView").ofType(View.class);
    }

    public ReflectMethod getFindLibraryMethod() {
        return this.findLibraryMethod;
    }

    /**
     * Must run after initClasses, since every method comes from a class wrapper. nativeLoad is
     * bound to the two-argument form from P on and to the three-argument form before that, so
     * callers must pass the matching number of arguments.
     */
    @SuppressLint({"NewApi"})
    private void initMethods() throws HackException {
        this.currentActivityThreadMethod = this.activityThreadHack.staticMethod("currentActivityThread");
        this.addAssetPathMethod = this.assetManagerHack.method("addAssetPath", String.class);
        this.findLibraryMethod = this.classLoaderHack.method("findLibrary", String.class);
        this.loadLibraryMethod = this.runtimeHack.method("loadLibrary", String.class, ClassLoader.class);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.nativeLoadMethod = this.runtimeHack.staticMethod("nativeLoad", String.class, ClassLoader.class);
        } else {
            this.nativeLoadMethod = this.runtimeHack.staticMethod("nativeLoad", String.class, ClassLoader.class, String.class);
        }

        this.loadMethod = this.runtimeHack.method("load", String.class, ClassLoader.class);
    }

    public ReflectMethod getLoadLibraryMethod() {
        return this.loadLibraryMethod;
    }

    public ReflectMethod getNativeLoadMethod() {
        return this.nativeLoadMethod;
    }

    public ReflectMethod getLoadMethod() {
        return this.loadMethod;
    }

    public ReflectMethod getCurrentActivityThreadMethod() {
        return this.currentActivityThreadMethod;
    }

    public ReflectField<Object, Map<String, Object>> getPackagesField() {
        return this.packagesField;
    }

    public ReflectField<Object, ClassLoader> getLoadedApkClassLoaderField() {
        return this.loadedApkClassLoaderField;
    }

    public ReflectField<ContextThemeWrapper, Resources> getWrapperResourcesField() {
        return this.wrapperResourcesField;
    }

    public ReflectField<ContextThemeWrapper, Resources.Theme> getWrapperThemeField() {
        return this.wrapperThemeField;
    }

    public ReflectField<View, Resources> getViewResourcesField() {
        return this.viewResourcesField;
    }

    public ReflectMethod getAddAssetPathMethod() {
        return this.addAssetPathMethod;
    }

    public ReflectField<Object, Resources> getResourcesField() {
        return this.resourcesField;
    }

    public ReflectField<Object, Resources.Theme> getThemeField() {
        return this.themeField;
    }

    public ReflectField<AssetManager, Boolean> getTryToGetRedirectedField() {
        return this.tryToGetRedirectedField;
    }

    /**
     * Recreates the log if it was cleared, then records the exception; it always returns true.
     */
    @Override
    public boolean recordException(HackException e) {
        if (this.exceptionLog == null) {
            this.exceptionLog = new HackExceptionLog("Hack Exception:");
        }
        this.exceptionLog.add(e);
        return true;
    }
}
