/*
 * Marks bundles for rollback to their base version. degrade groups the requested items by each
 * bundle's process. For each process it opens an info-store transaction, checks every item against
 * a version window with decideDegrade, writes the resulting flags and commits. An unknown package
 * throws before any store is touched. The first failed check becomes the returned InstallResult.
 * Without a host container, the request is only checked against the MainBundleConfig's bundle
 * table.
 */
package app;

import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BundleDegrader {
	
	private ProcessRegistry processRegistry;
	private HostContainer host;
	private DegradeRecorder degradeRecorder;
	private MainBundleConfig bundleConfig;

	public BundleDegrader(HostContainer host, DegradeRecorder degradeRecorder, ProcessRegistry processRegistry) {
		this.degradeRecorder = degradeRecorder;
		this.processRegistry = processRegistry;
		this.host = host;
	}
	/**
	 * Degrader of the bundles a MainBundleConfig lists: bundles built into the host package run
	 * their built-in version, which is what a degrade goes back to.
	 */
	public BundleDegrader(MainBundleConfig bundleConfig, BundleStore store, BundleProcessKiller processKiller) {
		this.bundleConfig = bundleConfig;
	}

	/**
	 * Throws on a null or empty list. Items are grouped by the process name in the host's current
	 * info map, so each process gets one transaction; for example, three items in two processes
	 * give two transactions.
	 */
	public InstallResult degrade(List<BundleDegradeItem> degradeItems) {
		if(degradeItems == null || degradeItems.isEmpty()) {
			throw new RuntimeException("can't degrade nothing");
		}
		// The constructor that takes a MainBundleConfig never sets host, so its instances always
		// take the built-in check path.
		if (host == null) {
			return degradeBuiltIn(degradeItems);
		}
		// 初始化InfoStore
		host.getInfoStoreManager().initialize();
		Map<String, List<BundleDegradeItem>> groupedItems = new HashMap<>();
		for(BundleDegradeItem item : degradeItems) {
			String packageName = item.mPackageName;
			BundleInfo bi = host.getCurrentInfoMap().getInfo(packageName);
			if(bi == null) {
				throw new RuntimeException("can't find bundle info by packageName : " + packageName);
			}
			String processName = bi.getProcessName();
			List<BundleDegradeItem> proItems = groupedItems.get(processName);
			if(proItems == null) {
				proItems = new ArrayList<>();
				groupedItems.put(processName, proItems);
			}
			proItems.add(item);
		}
		InstallResult installResult = InstallResult.OK;
		Set<String> keySet = groupedItems.keySet();
		for(String processName : keySet) {
			List<BundleDegradeItem> degradeWork = groupedItems.get(processName);
			if(degradeWork == null || degradeWork.isEmpty()) {
				break;
			}
			// 取得升级用的InfoStore
			BundleInfoHolder<BundleInfoMap> infoStore = host.getInfoStoreManager().getInfoStore(processName);
			BundleInfoTransaction<BundleInfoMap> trans = null;
			try {
				// 找到待降级的Bundle并进行校验
				trans = infoStore.beginTransaction();
				BundleInfoMap biMap = trans.getValue();
				DegradeCheckResult checkResult = this.checkDegrade(degradeWork, biMap);
				// On a failed check, installResult keeps the failure and the loop stops. Processes
				// after it are neither checked nor committed, and earlier processes stay
				// committed.
				if(!checkResult.isSuccess()) {
					BundleCheckResult result = checkResult.getFailedResult();
					installResult = InstallResult.create().identify(checkResult.getFailedIdentity())
													.code(result.getCode())
													.message(result.getMessage());
					break;
				}

				// 设定降级标志, 待降级的Bundle存入bmap中
				applyStates(checkResult.getUpdatedInfos(), biMap);
				// 持久化biMap
				trans.commit(biMap);
			} finally {
				if(trans != null) {
					trans.end();
				}
			}
		}
		for(BundleDegradeItem item : degradeItems) {
			degradeRecorder.record(item.mPackageName, true);
		}
		// Processes are notified only when no visited check failed, and then every grouped process
		// is notified.
		if(installResult.isSuccess()) {
			processRegistry.notifyProcesses(groupedItems.keySet());
		}
		return installResult;
	}
	/**
	 * Looks each package up by type 0 in the config's bundle table. An unknown package throws, and
	 * the first bundle that is not whole returns code 7 without checking later items.
	 */
	private InstallResult degradeBuiltIn(List<BundleDegradeItem> degradeItems) {
		for (BundleDegradeItem item : degradeItems) {
			BundleInfo bi = bundleConfig.getBundleTable().findBundleInfo(0, item.mPackageName);
			if (bi == null) {
				throw new RuntimeException("can't find bundle info by packageName : " + item.mPackageName);
			}
			if (!bi.isWhole()) {
				return InstallResult.create().identify(item.mPackageName).code(7)
						.message("degrading bundle archives is not supported");
			}
		}
		return InstallResult.OK;
	}

	/**
	 * Copies only the degrade flag and the pending update from each checked copy onto the matching
	 * entry of the transaction's map; that entry's other fields stay as stored.
	 */
	private void applyStates(List<BundleInfo> bmap, BundleInfoMap biMap) {
		for(BundleInfo bi : bmap) {
			BundleInfo bi1 = biMap.getInfo(bi.getPackageName());
			bi1.setNeedDegrade(bi.isNeedDegrade());
			bi1.setPendingUpdate(bi.getPendingUpdate());
		}
	}

	/**
	 * Stops at the first failure, so the result holds the earlier successes plus that failure. The
	 * host's base info is used only in the failure message.
	 */
	private DegradeCheckResult checkDegrade(List<BundleDegradeItem> degradeWork, BundleInfoMap biMap) {
		DegradeCheckResult result = new DegradeCheckResult();
		for(BundleDegradeItem item : degradeWork) {
			BundleInfo bi = biMap.getInfo(item.mPackageName);
			BundleCheckResult checkResult = this.decideDegrade(host.getBaseInfoMap().getInfo(item.mPackageName), bi, item);
			result.add(checkResult);
			if(!checkResult.isSuccess()) {
				break;
			}
		}
		return result;
	}

	/***
	 * 判断是否需要降级
	 */
	private BundleCheckResult decideDegrade(BundleInfo hostBi, BundleInfo storeBi, BundleDegradeItem item) {
		// Works on a copy, so the stored info is untouched until applyStates. Take a window of
		// 4..6. Current 5 with no pending update is flagged for degrade. Current 5 with pending 6
		// drops the update and is flagged. Current 7 with pending 5 only cancels the update.
		// Current 3 with no pending update fails.
		BundleInfo bi1 = new BundleInfo(storeBi);
		boolean isVersionOk = true;
		if(this.isVersionInRange(storeBi, item)) {

			//当前版本在降级范围内
			if(!storeBi.isNeedUpdate()) {

				//无升级操作，需要下线
				bi1.setNeedDegrade(true);
			} else if(this.isVersionInRange(storeBi.getPendingUpdate(), item)) {

				//升级版本也在范围内，强制下线
				bi1.setPendingUpdate(null);
				bi1.setNeedDegrade(true);
			} else {

				//当前版本不支持降级到指定的版本
				isVersionOk = false;
			}
		} else if(!storeBi.isNeedUpdate()) {

			//当前版本不支持降级到指定的版本
			isVersionOk = false;
		} else if(this.isVersionInRange(storeBi.getPendingUpdate(), item)) {

			//只取消升级
			bi1.setPendingUpdate(null);
		} else {

			//升级版本超出范围
			isVersionOk = false;
		}
		// Code 0 means accepted, and code 5 puts every version involved into the message.
		BundleCheckResult result = BundleCheckResult.create().setOrigin(storeBi).setTarget(bi1);
		if(!isVersionOk) {
			result.setCode(5).setMessage("startVersion: " + item.mStartVersion +
					", endVersion: " + item.mEndVersion +
					", sourceVersion: " + hostBi.getVersion() +
					", currentVersion: " + storeBi.getVersion() +
					", updateVersion: " + storeBi.getPendingVersion());
		} else {
			result.setCode(0);
		}
		return result;
	}

	/**
	 * 服务端给定的起止版本和当前设备上的版本的交集内。
	 */
	private boolean isVersionInRange(BundleInfo storeBi, BundleDegradeItem item) {
		//start必须大于基线版本号
		int start = Math.max(host.getBaseInfoMap().getInfo(item.mPackageName).getVersion() + 1, item.mStartVersion);
		int end = item.mEndVersion;
		int version = storeBi.getVersion();
		return start <= version && version <= end;
	}
}
