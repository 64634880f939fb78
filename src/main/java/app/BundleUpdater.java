package app;

import android.content.Context;

import com.iflytek.figi.BundleItem;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;

import java.util.List;

/**
 * Updates bundles to the versions in downloaded archives. Bundles built into the host package
 * cannot be replaced by an archive, so such an update answers with a failure.
 */
public class BundleUpdater {
    private final Context context;
    private final MainBundleConfig config;
    private final BundleStore store;
    private final BundleProcessKiller processKiller;

    public BundleUpdater(Context context, MainBundleConfig config, BundleStore store, BundleProcessKiller processKiller) {
        this.context = context;
        this.config = config;
        this.store = store;
        this.processKiller = processKiller;
    }

    public InstallResult update(List<BundleItem> updates) {
        // A null or empty list throws instead of answering with a result.
        if (updates == null || updates.isEmpty()) {
            throw new RuntimeException("can't update nothing");
        }
        // Checks stop at the first bad item, whose package and reason are returned.
        for (BundleItem item : updates) {
            BundleInfo info = config.getBundleTable().findBundleInfo(0, item.mPackageName);
            if (info == null) {
                return InstallResult.create().identify(item.mPackageName).code(14).message("bundle not found");
            }
            if (info.isWhole()) {
                return InstallResult.create().identify(item.mPackageName).code(7)
                        .message("bundle is built into the host package");
            }
            // The update must be newer: installed 3 and offered 3 answer code 5.
            if (item.mVersion <= info.getVersion()) {
                return InstallResult.create().identify(item.mPackageName).code(5)
                        .message("Version", info.getVersion(), item.mVersion);
            }
        }
        // Even when every item passes, the answer is a failure naming the first item's package.
        return InstallResult.create().identify(updates.get(0).mPackageName).code(7)
                .message("installing bundle archives is not supported");
    }
}
