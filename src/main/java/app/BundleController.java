/*
 * Serves as the single bundle entry point for one process: it owns that process's bundle runners
 * and hands metadata, install, update, degrade and listener calls to a BundleManagerImpl built in
 * its constructor. Install paths first call startLaunchBundles, which runs once per controller and
 * installs and starts the bundles of this process whose launch mode is -2 or lower. installInfos
 * then starts each named bundle that the manager reports as installed. Runners sit in a concurrent
 * map keyed by package name; startBundle creates them lazily and stopBundle removes them. Async
 * variants post tasks to the frameBundleInstall dispatcher, and callback results come back through
 * mainHandler.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.BundleEventListener;
import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.TypedValue;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 一个进程（仅且仅对应一个进程）中唯一Bundle入口
 */
public class BundleController {
	private Context context;
	private String processName;
	private BundleEnvironment environment;
	private BundleContext bundleContext;
	/**
	 * org.pkg.bnd1-BundleRunner
	 */
	private Map<String, BundleRunner> bundleRunners;
	/**
	 * Handler bound to the main looper; install callback tasks post their results here, so
	 * callbacks run on the main thread.
	 */
	Handler mainHandler;

	// 用来对一些bundle管理形为的抽象，来实现多进程的bundle状态的维护
	BundleManager bundleManager;

	/**
	 * Set once by startLaunchBundles; volatile together with that synchronized method keeps
	 * pre-launch from running twice.
	 */
	private volatile boolean initialized;

	/**
     *
	 * @param context
	 * @param processName, 当前进程名
	 * @param environment 
	 * @param bundleContext
	 */
	public BundleController(Context context, String processName, 
			BundleEnvironment environment, BundleContext bundleContext, boolean mainProcess) {
		this.context = context;
		this.processName = processName;
		this.environment = environment;
		this.bundleContext = bundleContext;
		bundleRunners = new ConcurrentHashMap<>();
		mainHandler = new Handler(Looper.getMainLooper());
		// The mainProcess flag decides whether the manager builds the full main-process helpers or
		// only the config and store.
		bundleManager = new BundleManagerImpl(this.context, mainProcess);
	}

	public void startup(){
		// Pre-launch runs on the dispatcher; a synchronous install call that arrives first runs it
		// itself, and the posted task then returns at once.
		TaskDispatcher.post(new BundleInitTask(this), DispatchType.frameBundleInstall);
	}

	public BundleInfo getBundleInfo(int key, String value) {
		return bundleManager.getBundleInfo(key, value);
	}
	
	public Map<String, BundleInfo> getBundleInfos() {
		return bundleManager.getBundleInfos();
	}
	
	public Map<String, BundleInfo> getSnapshotInfos(){
		return bundleManager.getSnapshotInfos();
	}

	public List<BundleEnabledItem> getEnabledItems(String packageName){
		return bundleManager.getEnabledItems(packageName);
	}
	
	public void stopAllBundles(){
		bundleManager.stopAllBundles();
	}
	
	/**
	 * 获取Manifest中生效的Bundle版本信息
	 * 
	 * @return
	 */
	public List<BundleEnabledItem> getEnabledList(){
		return bundleManager.getEnabledList();
	}
	
	/**
	 * 获取Manifest中降级的Bundle版本信息
	 * 
	 * @return
	 */
	public List<BundleEnabledItem> getDegradedList(){
		return bundleManager.getDegradedList();
	}
	
	/**
	 * 获取已启动的BundleRunner，未启动时为null
	 * @param key
	 * @param value
	 * @return
	 */
	public BundleRunner getBundleRunner(int key, String value) {
		// The package name is the key into bundleRunners, so a bundle that was never started, or
		// was stopped, yields null even when its info exists.
		BundleInfo info = getBundleInfo(key, value);
		if(info != null) {
			return bundleRunners.get(info.getPackageName());
		}
		
		return null;
	}
	
	/**
	 * 获取当前进程对应的BundleItem运行实例
	 * @param packageName
	 * @return
	 */
	public BundleInstance getBundleEntry(String packageName) {
		// Key 0 is what installInfos passes together with a package name, so this lookup goes by
		// package name.
		BundleRunner runner = getBundleRunner(0, packageName);
		return (runner!=null) ? runner.getInstance() : null;
	}

	/**
	 * 都是同步方式
	 * @param bundles
	 * @return
	 */
	public InstallResult installBundles(List<BundleItem> bundles) {
		// Pre-launch runs first, so this process's pre-launch bundles are installed and started
		// before the update.
		startLaunchBundles();
		return bundleManager.updateBundles(bundles);
	}

	public void installBundlesAsync(final List<BundleItem> bundles, final BundleInstallCallback callback){
		TaskDispatcher.post(new BundleInstallCallbackTask(this, bundles, callback), DispatchType.frameBundleInstall);
	}

    public InstallResult degradeBundles(List<BundleDegradeItem> bundles) {
        startLaunchBundles();
        return bundleManager.degradeBundles(bundles);
    }

    public void degradeBundlesAsync(final List<BundleDegradeItem> bundles, final BundleInstallCallback callback){
        TaskDispatcher.post(new BundleDegradeCallbackTask(this, bundles, callback), DispatchType.frameBundleInstall);
    }
		
	public void addListener(BundleEventListener listener){
		bundleManager.addListener(listener);
	}
	
	public void removeListener(BundleEventListener listener){
		bundleManager.removeListener(listener);
	}

	/**
	 * 是指定的安装成功后才Start
	 * @param key
	 * @param value
	 * @return
	 */
	public InstallResult installBundle(int key, String value) {
		// On the first install call in the process, the pre-launch bundles are installed and
		// started before the requested one.
		startLaunchBundles();
		
		BundleInfo bundle = getBundleInfo(key, value);
		if (bundle != null) {
			List<BundleInfo> infoList = new ArrayList<BundleInfo>();
			infoList.add(bundle);
			return installInfos(infoList);
		} 
		else {
			// An unknown key/value pair is reported as an unchecked exception, not as a failed
			// InstallResult.
			throw new RuntimeException("can't find bundle info by " + TypedValue.getName(key)
					+ " : " + value);
		}
	}
	
	private InstallResult installInfos(List<BundleInfo> infoList){
		List<String> packageNames = BundleInfoUtils.getPackageNames(infoList);
		// All named packages are installed in one manager call; the returned result covers that
		// call only, not the start step below.
		InstallResult installResult = bundleManager.install(packageNames);
		
		for(String packageName : packageNames){
			// Each package's info is fetched again after the install call; only infos that exist
			// and are marked installed are started, and the others are skipped without error.
			BundleInfo actualBundle = bundleManager.getBundleInfo(0, packageName);
			if (actualBundle != null && actualBundle.isInstalled()) {
				startBundle(actualBundle);
			}
		}
		return installResult;
	}

	public void installBundleAsync(final int key, final String value, final BundleInstallCallback callback) {
		TaskDispatcher.post(new InstallTask3(this, key, value, callback), DispatchType.frameBundleInstall);
	}

	public void killProcesses() {
		bundleManager.killProcesses();
	}


	final synchronized void startLaunchBundles() {
		// Only the first caller does the work; later calls, including the one from BundleInitTask,
		// return immediately.
		if(initialized){return;}
		initialized = true;

		Map<String, BundleInfo> infos = getBundleInfos();
		// Only bundles assigned to this process are considered; a launch mode of -2 or lower marks
		// pre-launch, so -3 and -2 qualify while -1 and 0 do not.
		List<String> packageNames = BundleFilter.filterByProcess(infos, processName);
		List<BundleInfo> preLaunches = new ArrayList<BundleInfo>();
		for(String packageName : packageNames){
			BundleInfo bundle = infos.get(packageName);
			if(bundle.getLaunchMode() <= -2){
				preLaunches.add(bundle);
			}
		}
		if(!preLaunches.isEmpty()){
			installInfos(preLaunches);
		}
	}

	/**
	 * Stops the bundle if it runs; it starts again when next installed.
	 */
	public synchronized void stopBundle(String packageName) {
		// The runner is removed before it is stopped, so a later startBundle creates a fresh
		// runner instead of reusing this one.
		BundleRunner runner = bundleRunners.remove(packageName);
		if (runner != null) {
			runner.stop();
		}
	}

	public synchronized void startBundle(BundleInfo bundle) {
		// A bundle may only run in the process named by its info; a call from any other process
		// throws.
		if(!processName.equals(bundle.getProcessName())) {
			throw new RuntimeException("can't start bundle in error process, packageName : " 
					+ bundle.getPackageName() 
					+ ", expect : " + bundle.getProcessName() 
					+ ", actual : " + processName);
		}
		
		BundleRunner runner = bundleRunners.get(bundle.getPackageName());		
		// One runner per package name is reused; a new one is made only when none is stored.
		if(runner == null) {
			runner = new BundleRunner(context,
					bundle,
					environment, bundleContext);
			bundleRunners.put(bundle.getPackageName(), runner);
		}

		// A runner that already reports started is not started again, so repeated installs of the
		// same bundle do not restart it.
		if(!runner.isStarted()) {
			runner.start();
		}
	}
}
