/*
 * Handles completion of a degrade request: it writes the install outcome to result.txt beside
 * degrade.json through UpdateChecker.writeResult, then clears DegradeChecker.busy so a later check
 * can start.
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
final class DegradeInstallCallback implements BundleInstallCallback {

    @Override
    public void onFinish(InstallResult result) {
        String place = "iFlyIME/degrade/result.txt";
        final File file = new File(SdCardUtils.getExternalStorageDirectory(), place);
        String message = UpdateChecker.writeResult(file, result);
        // Cleared only after the write returns; if writeResult throws, busy stays true.
        DegradeChecker.busy = false;
        if (Logging.isDebugLogging()) {
            Logging.i(DegradeChecker.TAG, "degrade result : " + message);
        }
    }

}
