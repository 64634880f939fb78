/*
 * Implements BundleManager by routing calls to a config and store chosen by process kind. The main
 * process gets a MainBundleConfig plus an updater, a degrader, a process killer and a listener
 * dispatcher. Other processes get only a plain BundleConfig and store, so update, degrade, kill,
 * stop-all and listener calls throw there through checkMainProcess. Construction posts a cleanup
 * task at once and a startup task 5000 ms later, both on the frameBundleInstall dispatcher.
 * Install, update, degrade and kill are synchronized on the manager, while queries go straight to
 * the config.
 */
package app;

import android.content.Context;

import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.BundleEventListener;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;

import java.util.List;
import java.util.Map;

/**
 * bundles的安装、更新、注册、回退等操作。只能在框架中使用
 */
public class BundleManagerImpl implements BundleManager{
	/**
	 * Holds the same object as bundleStore; install goes through this field.
	 */
	private BundleStore installer;
	private BundleUpdater updater;
	private BundleDegrader degrader;
	Context context;
	boolean mainProcess;
	
	BundleConfig bundleConfig;
	BundleStore bundleStore;
	
	private ListenerDispatcher listenerDispatcher;
	private BundleProcessKiller processKiller;
			
	public BundleManagerImpl(Context context, boolean mainProcess){
		this.context = context;
		this.mainProcess = mainProcess;
		// The flag is fixed at construction; the helper fields left null in a subprocess are only
		// reached after checkMainProcess has passed.
		if(this.mainProcess){
			initMainProcess();
		}
		else{
			initSubProcess();
		}
		
		TaskDispatcher.post(new BundleCleanupTask(this), DispatchType.frameBundleInstall);
		TaskDispatcher.postDelayed2(new BundleStartupTask(this),
				DispatchType.frameBundleInstall, 
				5000);
	}

	private void initMainProcess(){
		bundleConfig = new MainBundleConfig(context, FrameConstants.processName);
		bundleStore = new BundleStore(context, bundleConfig);
		processKiller = new BundleProcessKiller(context);
		installer = bundleStore;
		// These casts hold because the line above has just built a MainBundleConfig.
		updater = new BundleUpdater(context, (MainBundleConfig)bundleConfig, bundleStore, processKiller);
		degrader = new BundleDegrader((MainBundleConfig)bundleConfig, bundleStore, processKiller);
		listenerDispatcher = new ListenerDispatcher(context, (MainBundleConfig)bundleConfig);
	}
	
	private void initSubProcess(){
		bundleConfig = new BundleConfig(context, FrameConstants.processName);
		bundleStore = new BundleStore(context, bundleConfig);
		installer = bundleStore;
	}
	
	public synchronized InstallResult install(List<String> packageNames){
		return installer.install(packageNames);
	}
	
	public synchronized InstallResult updateBundles(List<BundleItem> _updates) {
		checkMainProcess();
		return updater.update(_updates);
	}
	
	public synchronized InstallResult degradeBundles(List<BundleDegradeItem> degrades) {
		checkMainProcess();
		return degrader.degrade(degrades);
	}
	
	public BundleInfo getBundleInfo(int key, String value) {
		return bundleConfig.getBundleTable().findBundleInfo(key, value);
	}

	public Map<String, BundleInfo> getBundleInfos() {
		return bundleConfig.getBundleTable().getBundleInfos();
	}
	
	public Map<String, BundleInfo> getSnapshotInfos(){
		return bundleConfig.getSnapshot().getBundleInfos();
	}
	
	/**
	 * 获取Manifest中生效的Bundle版本信息
	 * 
	 * @return
	 */
	public List<BundleEnabledItem> getEnabledList(){
		return bundleConfig.getEnabledList();
	}

	/**
	 * 获取Manifest中降级的Bundle版本信息
	 * 
	 * @return
	 */
	public List<BundleEnabledItem> getDegradedList(){
		return bundleConfig.getDegradedList();
	}
	
	public synchronized void killProcesses(){
		checkMainProcess();
		processKiller.killProcesses();
	}

	public void stopAllBundles() {
		checkMainProcess();
		((MainBundleConfig)bundleConfig).getRunningBundles().stopAll();
	}
	
	public List<BundleEnabledItem> getEnabledItems(String packageName){
		return bundleConfig.getEnabledItems(packageName);
	}
	
	public void addListener(BundleEventListener listener){
		checkMainProcess();
		listenerDispatcher.addListener(listener);
	}

	public void removeListener(BundleEventListener listener){
		checkMainProcess();
		listenerDispatcher.removeListener(listener);
	}
	
	private void checkMainProcess(){
		if(!mainProcess){
			// Stands in front of every use of the main-process-only helpers, which are null in a
			// subprocess.
			throw new RuntimeException("can't support in this process");
		}
	}
}
