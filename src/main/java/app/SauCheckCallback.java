/*
 * Handles the results of a SAU update check, forwarding every event to the base callback first. A
 * result matters only when it offers a version code above the installed one. In that case the
 * non-slice callback keeps the show time and show count in RunConfig, which the checker's interval
 * table reads. The slice callback instead escalates a newer version to a check on the foreground
 * updater.
 */
package app;

import android.os.Looper;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class SauCheckCallback extends UpdateCheckCallback {
    final SauUpdateChecker owner;
    final boolean sliceCheck;

    SauCheckCallback(SauUpdateChecker owner, boolean sliceCheck) {
        this.owner = owner;
        this.sliceCheck = sliceCheck;
    }

    @Override
    public void onCheckStarted() {
        super.onCheckStarted();
    }

    @Override
    public void onCheckCanceled() {
        super.onCheckCanceled();
    }

    @Override
    public void onCheckFailed() {
        super.onCheckFailed();
    }

    @Override
    public void onCheckCompleted() {
        super.onCheckCompleted();
    }

    @Override
    public void onCheckResultBack(int result, int newUpdateVersion, boolean popResult) {
        super.onCheckResultBack(result, newUpdateVersion, popResult);
        if (Logging.isDebugLogging()) {
            Logging.i("VersionUpdateBySauInKbd", "onCheckResultBack-result:" + result + " newUpdateVersion:" + newUpdateVersion + " popResult:" + popResult);
        }
        if (newUpdateVersion > PackageUtils.getAppVersionCode(owner.context.getPackageName(), owner.context)) {
            // Read before either branch, so both compare against the previously stored version.
            int lastNewVersion = RunConfig.getLastSauNewUpgradeVersion();
            if (!sliceCheck) {
                if (popResult) {
                    RunConfig.setSauLastShowTimeInKbd(System.currentTimeMillis());
                }
                // Example: with 105 stored, a result of 106 stores 106 and resets the count to 1;
                // a second result of 106 raises the count to 2.
                if (newUpdateVersion > lastNewVersion) {
                    RunConfig.setLastSauNewUpgradeVersion(newUpdateVersion);
                    RunConfig.setSauShowCountInKbd(1);
                    return;
                }
                RunConfig.setSauShowCountInKbd(RunConfig.getSauShowCountInKbd() + 1);
                if (Logging.isDebugLogging()) {
                    Logging.i("VersionUpdateBySauInKbd", "onCheckResultBack- slice check, same new version");
                    return;
                }
                return;
            }
            // The version is not stored here; the foreground updater's callback is a non-slice
            // instance, whose branch above stores a newer version.
            if (newUpdateVersion > lastNewVersion) {
                new MainThreadHandler2(this, Looper.getMainLooper()).post(new ShowDialogRunnable(this));
                if (Logging.isDebugLogging()) {
                    Logging.i("VersionUpdateBySauInKbd", "onCheckResultBack- slice check, another new version, trigger check with dialog");
                    return;
                }
                return;
            }
            if (Logging.isDebugLogging()) {
                Logging.i("VersionUpdateBySauInKbd", "onCheckResultBack- slice check, same new version");
            }
        }
    }
}
