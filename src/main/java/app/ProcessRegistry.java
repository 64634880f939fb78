package app;

import com.iflytek.figi.osgi.BundleInfo;

import java.util.Collection;
import java.util.Set;

/**
 * Bundle version changes for the bundles of this process (BundleInstaller, BundleDegrader): the
 * changed bundles that run here stop, and start again with their new versions when their services
 * are next bound. The process's service bus is BundleContextImpl2. Here all processes run as one.
 */
public class ProcessRegistry {

    private final BundleController controller;

    public ProcessRegistry(BundleController controller) {
        this.controller = controller;
    }

    /**
     * Newly installed bundle versions: the ones already running are restarted when next bound.
     */
    public void register(Collection<BundleInfo> installed) {
        // A null collection does nothing.
        if (installed == null) {
            return;
        }
        for (BundleInfo info : installed) {
            // Only the stop happens here; the restart waits for the next bind.
            controller.stopBundle(info.getPackageName());
        }
    }

    /**
     * The bundles of the given processes changed: those running here stop, and start again with
     * their new versions when next bound.
     */
    public void notifyProcesses(Set<String> processNames) {
        // Every known bundle is matched by process name against the set, so processNames must not
        // be null.
        for (BundleInfo info : controller.getBundleInfos().values()) {
            if (processNames.contains(info.getProcessName())) {
                controller.stopBundle(info.getPackageName());
            }
        }
    }
}
