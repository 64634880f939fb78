/*
 * Wraps a lazily installed HackRuntime and serves as the BundleEnvironment that bundles use. Until
 * install succeeds, every accessor falls back: spaces, resources for an apk and created
 * applications are null, attach calls do nothing, and host resources come from the application's
 * base context.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;

public class BundleHackManager implements BundleEnvironment {
    
	private HackRuntime hackRuntime;

	private ClassLoaderConfig classLoaderConfig;
	private Application application;

	public BundleHackManager(Application application) {
		this.application = application;
		classLoaderConfig = new ClassLoaderConfig(BundleHackManager.class.getClassLoader());
	}

	/**
	 * The first call builds and installs a runtime, and later calls reinstall that same runtime.
	 * hackRuntime is assigned only after install returns, so a failed first install leaves it
	 * null. Any failure is logged only in debug mode.
	 */
	public void install() {
		try {
			if(hackRuntime == null) {
				HackRuntime runtime = new HackRuntime(HackConfigs.create());
				runtime.install(application, HackEntry.class.getClassLoader(), classLoaderConfig);
				hackRuntime = runtime;
			} else {
				hackRuntime.reinstall(application);
			}
		} catch (Throwable e) {
			if(BundleLogger.isDebug()) {
				BundleLogger.logError("BundleHackManager", "setLogCollect error", e);
			}
		}
	}
    
    public HackRuntime getRuntime() {
		return hackRuntime;
	}
    
	public Resources getResources3() {
		return hackRuntime != null ? hackRuntime.getHostResources() : application.getBaseContext().getResources();
	}

	public ClassLoaderConfig getClassLoaderConfig() {
		return classLoaderConfig;
	}
    
    public HackSpace getPrimarySpace() {
		return hackRuntime != null ? hackRuntime.getSpaceManager().getPrimarySpace() : null;
	}
    
    public HackSpace getSecondarySpace() {
		return hackRuntime != null ? hackRuntime.getSpaceManager().getSecondarySpace() : null;
	}
    
    public HackSpace getBackupSpace() {
		return hackRuntime != null ? hackRuntime.getSpaceManager().getBackupSpace() : null;
	}

	@Override
	public void attachClassLoader(BundleClassLoader classLoader) {
		if(hackRuntime != null) {
			hackRuntime.attachClassLoader(classLoader);
		}
	}

	@Override
	public Resources getResources2(String apkFilePath) {
		return hackRuntime != null ? hackRuntime.createResources(apkFilePath) : null;
	}

	@Override
	public Application createApplication(ClassLoader classLoader,
			String applicationClassName, Context context) {
		return hackRuntime != null ? hackRuntime.createApplication(classLoader, applicationClassName, context) : null;
	}

    public void attachInputMethod(InputMethodService service) {
		if(hackRuntime != null) {
			hackRuntime.attachInputMethod(service);
		}
    }
    
}
