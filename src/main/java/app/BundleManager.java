package app;

import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.BundleEventListener;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;

import java.util.List;
import java.util.Map;

/**
 * Bundle management; updating, degrading, listeners, killing and stopping work only in the main
 * process.
 */
public interface BundleManager {

	/**
	 * 安装bundles，同步方式
	 * @param packageNames
	 * @return
	 */
	public InstallResult install(List<String> packageNames);

	/**
	 * 获取Bundle信息
	 * 
	 * @param key 用户取值的键
	 * @param value 用户取值
	 * @return 符合条件的Bundle信息
	 */
	public BundleInfo getBundleInfo(int key, String value);

	/**
	 * 获取Bundle信息
	 * 
	 * @return 所有Bundle信息
	 */
	public Map<String, BundleInfo> getBundleInfos();
	
	/**
	 * 获取指定packageName对应的BundleManifest项
	 * 
	 * @param packageName
	 * @return
	 */
	public List<BundleEnabledItem> getEnabledItems(String packageName);
	
	/**
	 * Bundle state from the stored snapshot, as opposed to getBundleInfos from the bundle table.
	 */
	public Map<String, BundleInfo> getSnapshotInfos();
	
	/**
	 * 获取Manifest中生效的Bundle版本信息
	 * 
	 * @return
	 */
	public List<BundleEnabledItem> getEnabledList();

	/**
	 * 获取Manifest中降级的Bundle版本信息
	 * 
	 * @return
	 */
	public List<BundleEnabledItem> getDegradedList();
	
	/**
	 * 添加bundle监听器。
	 * @param listener
	 */
	public void addListener(BundleEventListener listener);
	
	/**
	 * 删除bundle监听器
	 * @param listener
	 */
	public void removeListener(BundleEventListener listener);
	
	/**
	 * 升级bundles
	 * @param updates 最新，并且要升级的bundle info.
	 */
	public InstallResult updateBundles(List<BundleItem> updates);
	
	/**
	 * 降级bundles
	 * @param degrades
	 */
	public InstallResult degradeBundles(List<BundleDegradeItem> degrades);
	
	/**
	 * 关闭可能存在的进程
	 */
	public void killProcesses();
	
	/**
	 * 关闭正在运行的bundle
	 */
	public void stopAllBundles();
}
