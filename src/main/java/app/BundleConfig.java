package app;

import android.content.Context;

import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.osgi.BundleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bundle configuration of a process: the bundle manifest (BundleInfoUtils.loadBundleInfos),
 * the bundles of this process in load order, the table bundles are looked up in, and the versions
 * that took effect or were degraded. Loaded on first use.
 */
public class BundleConfig {
    protected final Context context;
    protected final String processName;
    protected BundleTable bundleSource;
    protected List<BundleNode> currentBundles;
    private BundleTable snapshot;
    private final List<BundleEnabledItem> enabledList = new ArrayList<>();
    private final List<BundleEnabledItem> degradedList = new ArrayList<>();
    private volatile boolean loaded;
    private boolean changed;

    public BundleConfig(Context context, String processName) {
        this.context = context;
        this.processName = processName;
    }

    protected final void ensureLoaded() {
        if (!loaded) {
            synchronized (this) {
                if (!loaded) {
                    Map<String, BundleInfo> infos = BundleInfoUtils.loadBundleInfos(context);
                    bundleSource = new BundleTable(infos != null ? infos : new HashMap<String, BundleInfo>());
                    snapshot = new BundleTable(new HashMap<>(bundleSource.getBundleInfos()));
                    load();
                    loaded = true;
                }
            }
        }
    }

    /**
     * Builds the bundle list of this process.
     */
    protected void load() {
        currentBundles = buildBundleList(processName);
    }

    /**
     * The bundles of the process, each after those it depends on.
     */
    protected List<BundleNode> buildBundleList(String process) {
        List<BundleNode> nodes = new ArrayList<>();
        for (String packageName : BundleFilter.filterByProcess(bundleSource.getBundleInfos(), process)) {
            nodes.add(new BundleNode(bundleSource.getBundleInfos().get(packageName)));
        }
        return nodes;
    }

    public BundleTable getBundleTable() {
        ensureLoaded();
        return bundleSource;
    }

    /**
     * The bundle state as it was when the process started.
     */
    public BundleTable getSnapshot() {
        ensureLoaded();
        return snapshot;
    }

    public List<BundleNode> getCurrentBundles() {
        ensureLoaded();
        return currentBundles;
    }

    public ProcessBundleTable<BundleNode> getRunningBundles() {
        Map<String, List<BundleNode>> groups = new HashMap<>();
        groups.put(processName, getCurrentBundles());
        return new MapProcessBundleTable<>(groups);
    }

    public List<BundleEnabledItem> getEnabledList() {
        ensureLoaded();
        return Collections.unmodifiableList(enabledList);
    }

    public List<BundleEnabledItem> getDegradedList() {
        ensureLoaded();
        return Collections.unmodifiableList(degradedList);
    }

    /**
     * The versions that took effect for the bundles of the given package's process.
     */
    public List<BundleEnabledItem> getEnabledItems(String packageName) {
        BundleInfo info = getBundleTable().getBundleInfos().get(packageName);
        if (info != null && info.getProcessName() != null) {
            return findEnabledItems(info.getProcessName());
        }
        List<BundleEnabledItem> items = new ArrayList<>();
        for (BundleEnabledItem item : getEnabledList()) {
            if (item.mPackageName.equals(packageName)) {
                items.add(item);
            }
        }
        return items;
    }

    protected List<BundleEnabledItem> findEnabledItems(String process) {
        List<BundleEnabledItem> items = new ArrayList<>();
        for (BundleEnabledItem item : getEnabledList()) {
            BundleInfo info = bundleSource.getBundleInfos().get(item.mPackageName);
            if (info != null && process.equals(info.getProcessName())) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Records a version that took effect.
     */
    public synchronized void recordEnabled(BundleEnabledItem item, boolean degraded) {
        (degraded ? degradedList : enabledList).add(item);
        changed = true;
    }

    /**
     * Whether bundle versions changed since the process started.
     */
    public boolean hasChanged() {
        ensureLoaded();
        return changed;
    }

    /**
     * Bundles by package name, looked up by package, nickname or declared component.
     */
    public static class BundleTable {
        private final Map<String, BundleInfo> infos;

        public BundleTable(Map<String, BundleInfo> infos) {
            this.infos = new ConcurrentHashMap<>(infos);
        }

        public Map<String, BundleInfo> getBundleInfos() {
            return infos;
        }

        /**
         * @param type 0 package name, 7 nickname, otherwise a component kind (1 activity,
         *             2 ability, 3 service, 5 receiver, 6 depend)
         */
        public BundleInfo findBundleInfo(int type, String value) {
            if (value == null) {
                return null;
            }
            if (type == 0) {
                return infos.get(value);
            }
            for (BundleInfo info : infos.values()) {
                if (type == 7) {
                    if (value.equals(info.getNickName())) {
                        return info;
                    }
                } else if (type != 4 && BundleInfoUtils.containsItem(info, type, value)) {
                    return info;
                }
            }
            return null;
        }
    }
}
