/*
 * Per-process bundle state, built lazily. Initialization loads the infos from the apk and wraps a
 * file-backed store in memory. It then settles pending work: flagged degrades go back to apk
 * versions, and pending updates are promoted. What changed is kept as degraded and enabled items.
 */
package app;

import android.content.Context;

import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BundleInfoStore {
	Context context;
	String processName;
	BundleInfoMap infoMap;
	BundleInfoHolder<BundleInfoMap> infoStore;
	private List<BundleEnabledItem> enabledItems;
	private List<BundleEnabledItem> degradedItems;
	private volatile boolean initialized;

	public BundleInfoStore(Context context, String processName) {
		this.context = context;
		this.processName = processName;

		// Initialization is posted here, and every getter also runs it on demand; whichever comes
		// first does the work.
		TaskDispatcher.post(new InitRunner(this), DispatchType.frameBundleInstall);
	}

	public boolean hasPendingWork() {
		ensureInitialized();
        return( enabledItems != null && !enabledItems.isEmpty()) ||
				(degradedItems!=null && !degradedItems.isEmpty());
	}

	public BundleInfoMap getInfoMap() {
		ensureInitialized();
		return this.infoMap;
	}

	protected void createStore() {
		infoStore = new InMemoryStore<BundleInfoMap>(buildStore(this.processName));
	}

	public BundleInfoMap getStoreInfoMap() {
		ensureInitialized();
		return this.infoStore.getValue();
	}
	public BundleInfoHolder<BundleInfoMap> getInfoStore() {
		ensureInitialized();
		return infoStore;
	}

	public List<BundleEnabledItem> getEnabledItems() {
		ensureInitialized();
		return enabledItems;
	}
	public List<BundleEnabledItem> getDegradedItems() {
		ensureInitialized();
		return degradedItems;
	}

	/**
	 * Double-checked locking. initialized is volatile, so once it reads true the fields set by
	 * initialize are visible.
	 */
	void ensureInitialized() {
		if(!initialized) {
			synchronized (this) {
				if(!initialized) {
					initialize();
					initialized = true;
				}
			}
		}
	}

	/**
	 * Order matters: buildStore hands infoMap to the serializer and merger, so the apk infos must
	 * load before createStore, and commitPending needs the store.
	 */
	private void initialize() {
		loadInfoFromApk();
		createStore();
		commitPending();
	}
	private void loadInfoFromApk() {
		Map<String, BundleInfo> map = BundleInfoUtils.loadBundleInfos(this.context);
		if(map == null) {
			throw new RuntimeException("parse bundle target error.");
		}
		this.infoMap = new BundleInfoMap(map);
	}

    protected FileBackedStore<BundleInfoMap> buildStore(String processName) {
    	FileBackedStore<BundleInfoMap> store = null;
        File infoFile = BundleFiles.getBundleInfoFile(this.context, processName);
        File lockFile = BundleFiles.getBundleInfoLockFile(this.context, processName);
        BundleInfoFileAdapter serializer = new BundleInfoFileAdapter(infoMap, processName);
        BundleInfoMerger merger = new BundleInfoMerger(infoMap, processName);
        store = new FileBackedStore<BundleInfoMap>(infoFile, lockFile, serializer, merger);
    	return store;
    }

	/**
	 * Degrades run before pending updates, and markDegraded clears the pending update, so a
	 * degraded bundle is not also upgraded. The store is written only when either step changed
	 * something.
	 */
	private void commitPending() {
		BundleInfoTransaction<BundleInfoMap> trans = this.infoStore.beginTransaction();
		try {
			BundleInfoMap bimap = trans.getValue();
			boolean write = this.markDegraded(bimap);
			write |= this.applyPendingUpdates(bimap);
			if(write) {
				trans.commit(bimap);
			}
		} finally {
			trans.end();
		}
	}

	/**
	 * For each flagged entry, records the stored version as old and the apk version as current. It
	 * then resets the entry to the apk's install state, version and APIs, with effective time 0.
	 */
	private boolean markDegraded(BundleInfoMap freshInfoMap) {
		boolean dirtyFlag = false;
		this.degradedItems = new ArrayList<>();
		Collection<BundleInfo> values = freshInfoMap.getInfoMap().values();
		for (BundleInfo updateInfo : values) {
			if(updateInfo.isNeedDegrade()) {
				dirtyFlag = true;
				BundleInfo currentInfo = infoMap.getInfo(updateInfo.getPackageName());
				BundleEnabledItem item = new BundleEnabledItem();
				item.mPackageName = updateInfo.getPackageName();
				item.mOldVersion = updateInfo.getVersion();
				item.mCurrentVersion = currentInfo.getVersion();
				degradedItems.add(item);

				updateInfo.setWhole(currentInfo.isWhole());
				updateInfo.setInstalled(currentInfo.isInstalled());
				updateInfo.setIsExtractApk(currentInfo.isExtractApk());
				updateInfo.setVersion(currentInfo.getVersion());
				updateInfo.setPendingUpdate(null);
				updateInfo.setNeedDegrade(false);
				updateInfo.setEffectiveTime(0);
				updateInfo.setLibVersion(currentInfo.getLibVersion());
				updateInfo.setAPIVersion(currentInfo.getAPIVersion());
				updateInfo.setDependAPIs(currentInfo.getDependAPIs());
			}
		}
		return dirtyFlag;
	}
	
	/**
	 * The old version moves to lastVersion. Every entry promoted in this pass gets the same
	 * timestamp, which collectEnabledItems uses to find the latest batch.
	 */
	private boolean applyPendingUpdates(BundleInfoMap biMap) {
        boolean dirtyFlag = false;
        enabledItems = new ArrayList<>();
        long now = System.currentTimeMillis();
        for(BundleInfo bi : biMap.getInfoMap().values()) {
            if(bi.isNeedUpdate()) {
                dirtyFlag = true;
                BundleInfo upbi = bi.getPendingUpdate();
                BundleEnabledItem item = new BundleEnabledItem();
                item.mPackageName = bi.getPackageName();
                item.mOldVersion = bi.getVersion();
                item.mCurrentVersion = bi.getPendingUpdate().getVersion();
                enabledItems.add(item);

                bi.setWhole(upbi.isWhole());
                bi.setInstalled(upbi.isInstalled());
                bi.setIsExtractApk(upbi.isExtractApk());
                bi.setLastVersion(bi.getVersion());
                bi.setVersion(upbi.getVersion());
                bi.setPendingUpdate(null);
                bi.setEffectiveTime(now);
                bi.setLibVersion(upbi.getLibVersion());
                bi.setAPIVersion(upbi.getAPIVersion());
                bi.setDependAPIs(upbi.getDependAPIs());
            }
        }
        return dirtyFlag;
    }
    public List<BundleEnabledItem> getEnabledItemsFor(String processName) {
		// Only the own process is allowed here; collectEnabledItems accepts any process name.
		if(!this.processName.equals(processName)) {
			throw new UnsupportedOperationException("can't get enabled items in process: " +
						processName + ", current process: " + this.processName);
		}
		return collectEnabledItems(processName);
    }

	List<BundleEnabledItem> collectEnabledItems(String processName) {
		List<BundleEnabledItem> items = null;
		ensureInitialized();
		// Items promoted during this process's own initialization are returned directly. Otherwise
		// the latest effective time marks the last batch: times 100, 250 and 250 return the two
		// bundles at 250. Null means no time above 0.
		if(this.processName.equals(processName) && this.enabledItems != null && !this.enabledItems.isEmpty()) {
			// 从本地内存中获得
			items = this.enabledItems;
		} else {
			// 现在要找到此process中，最新的生效时间。
			long maxEffectiveTime = 0;
			Map<String, BundleInfo> infoMap = getStoreInfoMap().getInfoMap();
			for (BundleInfo info : infoMap.values()) {
				if(info.getProcessName().equals(processName)) {
					if(info.getEffectiveTime() > maxEffectiveTime) {
						maxEffectiveTime = info.getEffectiveTime();
					}
				}
			}
			if(maxEffectiveTime > 0) {
				items = new ArrayList<>();
			} else {
				return items;
			}
			for (BundleInfo info : getStoreInfoMap().getInfoMap().values()) {
				if(info.getProcessName().equals(processName)) {
					long effectiveTime = info.getEffectiveTime();
					if(effectiveTime == maxEffectiveTime) {
						BundleEnabledItem item = new BundleEnabledItem();
						item.mPackageName = info.getPackageName();
						item.mOldVersion = info.getLastVersion();
						item.mCurrentVersion = info.getVersion();
						items.add(item);
					}
				}
			}
		}

		return items;
	}

    
}
