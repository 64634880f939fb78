/*
 * A bundle's lifecycle over integer states. The constructor sets state 2. start sets 8, then
 * prepares a non-whole bundle: it extracts the file, builds resources and a class loader, and
 * creates the bundle's application in a wrapped context. It then loads and starts the activator
 * and sets 32. stop moves 32 through 16 to 4.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.iflytek.figi.osgi.Bundle;
import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;

public class BundleImpl implements Bundle {

	private volatile int state = 1;
	private Context context;
	private BundleInfo info;
	private BundleActivator activator;
	private BundleContext hostContext;
	private BundleContext systemContext;
	private BundleFile bundleFile;
	private BundleClassLoader classLoader;
	private Resources resources;

	private BundleEnvironment environment;
	private Application application;


	public BundleImpl(Context context, BundleInfo info,  BundleEnvironment environment, BundleContext hostContext) {
		this.context = context;
		this.info = info;
		this.environment = environment;
		this.state = 2;
		// Only non-whole bundles have a file on disk, so getLocation returns null for whole ones.
		if(!info.isWhole()) {
			this.bundleFile = new BundleFile(info);
		}
		this.hostContext = hostContext;
		this.systemContext = new BundleContextImpl(this.context, this.info, this.hostContext);
	}
    /**
     * Relies on the classLoader and resources that prepare sets.
     */
    final Context wrapContext(Context base) {
    	return new BundleContextWrapper(base, android.R.style.Theme, classLoader, resources, this);
    }
	public BundleClassLoader getClassLoader() {
        return classLoader;
    }

    @Override
    public String getPackageName() {
		return info.getPackageName();
	}
    
    @Override
    public int getVersion() {
		return info.getVersion();
	}
    
    @Override
    public String getLocation() {
		return bundleFile != null ? this.bundleFile.getFile().getAbsolutePath() : null;
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public void start() {
		// Skips when the bundle is already active or a start is in progress. Whole bundles skip
		// prepare, and their activator loads from the host's own loader.
		if(!this.isActive() && this.state != 8) {
			this.state = 8;
			if(!info.isWhole()) {
				prepare();
			}
			activate();
			this.state = 32;
		}
	}

	private void prepare() {
		// 1.提取Dex文件
		if(!this.bundleFile.isExtracted()) {
			this.bundleFile.extract();
		}

		// 2.加载Resource
		this.resources = this.environment.getResources2(bundleFile.getFile().getAbsolutePath());
		if(this.resources == null && BundleLogger.isDebug()) {
			BundleLogger.log("BundleImpl", "FIGI build bundle resource failed");
		}

		// 3.创建ClassLoader
		if(classLoader == null) {
			this.classLoader = new BundleClassLoader(
					context,
					BundleImpl.class.getClassLoader(),
					bundleFile.getOptimizedDir(),
					BundleFiles.getDefaultVersionLibDir(info.getPackageName(), info.getVersion()).getAbsolutePath(),
					bundleFile.getFile().getAbsolutePath());

		}
		this.environment.attachClassLoader(classLoader);

		attachContext();

	}

	private void attachContext() {
		Context wrappedContext = wrapContext(context);
		createApplicationFor(wrappedContext);
	}

	public void createApplicationFor(Context wrappedContext) {
		// Runs only while no application exists, so repeated prepares keep the first one.
		if(this.application == null) {
			this.application = this.environment.createApplication(classLoader, null, wrappedContext);
			this.classLoader.attachContext(wrappedContext);
		}
	}
	public Application getApplication() {
		return application;
	}

	private void activate() {
        // The class name is the package name plus .BundleActivatorImpl; for example, a.b gives
        // a.b.BundleActivatorImpl. Lookup, instantiation or start failures are rethrown as
        // RuntimeException.
        String activatorClass = this.info.getPackageName() + ".BundleActivatorImpl";
		
		Class<?> c = null;
		
		try {
			if(this.info.isWhole()) {
				c = Class.forName(activatorClass);
			} else {
				c = this.classLoader.loadClass(activatorClass);
			}
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		
		if(c == null) {
			throw new RuntimeException("can't loadClass " + activatorClass);
		}
		
		try {
			this.activator = (BundleActivator) c.newInstance();
			this.activator.start(this.systemContext);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	private void deactivate() {
		if(this.activator != null) {
			this.activator.stop(this.systemContext);
		}
	}
	@Override
	public void stop() {
		// Only an active bundle stops.
		if (this.state == 32) {
			this.state = 16;
			deactivate();
			this.state = 4;
		}
	}

	public boolean isActive() {
		return this.state == 32;
	}

}
