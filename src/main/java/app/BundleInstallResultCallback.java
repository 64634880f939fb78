package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.InstallResult;

import java.util.List;

/**
 * The bundle update is over: the manager may update again. On failure the bundles stay at the
 * versions of the rollback items.
 */
class BundleInstallResultCallback implements BundleInstallCallback {

    final BundleUpdateManagerImpl manager;
    final List<BundleItem> rollbackItems;
    final List<BundleItem> updateItems;

    BundleInstallResultCallback(BundleUpdateManagerImpl manager, List<BundleItem> rollbackItems,
            List<BundleItem> updateItems) {
        this.manager = manager;
        this.rollbackItems = rollbackItems;
        this.updateItems = updateItems;
    }

    /**
     * Runs after success and failure alike.
     */
    @Override
    public void onFinish(InstallResult result) {
        // back to the idle status (0), so the next check can update again
        manager.setStatus(0);
        // The rollback items are logged only on failure; nothing here acts on either list.
        if (Logging.isDebugLogging()) {
            Logging.i("BundleUpdateManager", "update " + BundleUpdateManagerImpl.joinBundleItems(updateItems)
                    + (result.isSuccess() ? " done" : " failed, kept " + BundleUpdateManagerImpl.joinBundleItems(rollbackItems))
                    + " : " + result);
        }
    }
}
