/*
 * Handles completion of an update request: it records the install outcome in result.txt beside
 * update.json through writeResult, then clears UpdateChecker.busy so a later check can start.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.InstallResult;

import java.io.File;

/**
 * debug版特色：显式处理callback
 */
final class UpdateInstallCallback implements BundleInstallCallback {

    @Override
    public void onFinish(InstallResult result) {
        String place = "iFlyIME/update/result.txt";
        final File file = new File(SdCardUtils.getExternalStorageDirectory(), place);
        String message = UpdateChecker.writeResult(file, result);
        // Cleared only after the write returns; if writeResult throws, busy stays true.
        UpdateChecker.busy = false;
        if (Logging.isDebugLogging()) {
            Logging.i(UpdateChecker.TAG, "update result : " + message);
        }
    }

}
