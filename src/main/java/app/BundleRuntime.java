package app;

import android.app.Application;
import android.inputmethodservice.InputMethodService;

import com.iflytek.figi.osgi.BundleContext;

public class BundleRuntime {
	private Application application;
	private BundleStorage storage;
	private BundleContextImpl2 serviceBus;
	private ProcessRegistry processRegistry;
	private BundleController controller;
	private BundleLocator locator;
	private BundleContext context;
	private InputMethodService inputMethodService;
	private ThemeResources themeResources;
	
	public BundleRuntime(Application application){
		// Order matters: the service bus needs the controller set after both exist, and the context
		// wraps the service bus.
		this.application = application;
		storage = new BundleStorage(this.application);
		serviceBus = new BundleContextImpl2(this.application, FrameConstants.processName, FrameConstants.serviceNames);
		controller = new BundleController(this.application, FrameConstants.processName, storage, serviceBus, FrameConstants.isPersistentProcess);
		serviceBus.setInstaller(controller);
		processRegistry = new ProcessRegistry(controller);
		locator = new BundleLocator(this.application, FrameConstants.processName, FrameConstants.needKillSelf);
		context = new BundleContextImpl(serviceBus);
	}

	public BundleContext getContext() {
		return context;
	}

	public BundleStorage getStorage() {
		return storage;
	}

	public BundleController getController() {
		return controller;
	}

	public BundleLocator getLocator() {
		return locator;
	}
	
	public ProcessRegistry getRegistry() {
		return processRegistry;
	}

	/**
	 * The host's input method service, attached when it is created.
	 */
	public void attachInputMethodService(InputMethodService service) {
		this.inputMethodService = service;
	}

	public InputMethodService getInputMethodService() {
		return inputMethodService;
	}

	/**
	 * The resources screens take their theme from: the host's.
	 */
	public synchronized ThemeResources getThemeResources() {
		if (themeResources == null && storage.getResources() != null) {
			themeResources = new ThemeResources(storage.getResources());
		}
		return themeResources;
	}

	/**
	 * The class loader bundle classes are found by; bundles built into the host package use the
	 * host's.
	 */
	public ClassLoader getClassLoader() {
		return BundleRuntime.class.getClassLoader();
	}
}
