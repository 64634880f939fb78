package app;

import android.app.Application;

import com.iflytek.figi.osgi.BundleContext;

public class BundleRuntime {
	private Application application;
	private BundleStorage storage;
	private ProcessRegistry processRegistry;
	private BundleController controller;
	private BundleLocator locator;
	private BundleContext context;
	
	public BundleRuntime(Application application){
		// Order matters: the registry needs the controller set after both exist, and the context
		// wraps the registry.
		this.application = application;
		storage = new BundleStorage(this.application);
		processRegistry = new ProcessRegistry(this.application, FrameConstants.PROCESS_NAME, FrameConstants.REGISTRY_CONFIG);
		controller = new BundleController(this.application, FrameConstants.PROCESS_NAME, storage, processRegistry, FrameConstants.IS_MAIN_PROCESS);
		processRegistry.setBundleController(controller);
		locator = new BundleLocator(this.application, FrameConstants.PROCESS_NAME, FrameConstants.LOCATOR_CONFIG);
		context = new BundleContextImpl(processRegistry);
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
	
}
