/*
 * Bundle configuration that, on load, groups bundle nodes by process name into a
 * MapProcessBundleTable. It sets currentBundles to this process's group. getBundleList goes
 * through ensureLoaded, so the table is built lazily on first use.
 */
package app;

import android.content.Context;

import com.iflytek.figi.BundleEnabledItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件配置文件类
 */
public class MainBundleConfig extends BundleConfig {

    private ProcessBundleTable<BundleNode> bundleList;

    public MainBundleConfig(Context context, String info) {
        super(context, info);
    }

    public ProcessBundleTable<BundleNode> getBundleList() {
        // Triggers load on first access; without it bundleList is still null.
        ensureLoaded();
        return bundleList;
    }

    @Override
    protected void load() {
        // A process list is taken from the process names of the source's bundle infos, and a
        // bundle list is built for each one.
        List<String> processes = BundleInfoUtils.getProcessNames(bundleSource.getBundleInfos().values());
        Map bundleGroups = new HashMap<>();
        for (String processName : processes) {
            bundleGroups.put(processName, buildBundleList(processName));
        }
        bundleList = new MapProcessBundleTable<>(bundleGroups);
        // The group for this config's processName becomes currentBundles; what happens when no
        // bundle targets that process depends on the table's find.
        currentBundles = bundleList.find(processName);
    }

    @Override
    public List<BundleEnabledItem> getEnabledItems(String processName) {
        return findEnabledItems(processName);
    }
}
