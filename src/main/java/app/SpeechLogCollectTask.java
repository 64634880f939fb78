/*
 * Background task that resets the MSC log directory and reinstalls the MSC log configuration from
 * assets. It empties the directory, recreates it if it is gone, logs the owner's asrInput out of
 * MSC, and copies the config file. It records the copy result in Settings and then logs back in.
 * asrInput may be null, and then the logout and login are both skipped.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.io.File;

/**
 * Clears the previous MSC log output and copies the MSC log configuration
 * from the assets, logging out of and back into MSC around the copy.
 */
class SpeechLogCollectTask implements Runnable {

    final SpeechKeyHandler owner;

    SpeechLogCollectTask(SpeechKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FileUtils.deleteChildFile(owner.mscDirFullPath);
        if (!FileUtils.isExist(owner.mscDirFullPath)) {
            FileUtils.mkDirs(owner.mscDirFullPath);
        }

        boolean success;
        if (owner.asrInput != null) {
            owner.asrInput.mscLogout();
        }
        // Copied while logged out of MSC. The final true argument is passed the same way on both
        // attempts.
        success = FileUtils.copyFileFromAssets(owner.context, SpeechKeyHandler.mscConfigPath, owner.mscConfigFullPath, true);

        // One more attempt with the same arguments follows a failed copy; the second result is the
        // one kept.
        if (!success) {
            success = FileUtils.copyFileFromAssets(owner.context, SpeechKeyHandler.mscConfigPath, owner.mscConfigFullPath, true);
        }
        if (Logging.isDebugLogging()) {
            Logging.d("SpeechKeyHandler", "MSC_LOG collectSpeechError :" + success);
        }
        // Saves whether the config copy worked. The login below runs whatever the result.
        Settings.setSpeechErrorCollect(success);
        if (owner.asrInput != null) {
            owner.asrInput.mscLogin();
        }
        File file = new File(owner.mscConfigFullPath);
        // A missing config file, or one under 100 bytes, is only logged when debug logging is on.
        if (!file.exists() || (file.length() < 100L)) {
            if (Logging.isDebugLogging()) {
                Logging.d("SpeechKeyHandler", "MSC_LOG conf create fail recreate ");
            }
        }
    }
}
