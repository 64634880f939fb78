/*
 * Resets the msc log directory and copies the speech config out of the app assets. The recognizer
 * is logged out during the copy and logged back in afterwards. The copy's outcome is stored
 * through Settings.setSpeechErrorCollect, so the stored flag matches whether the config was
 * written.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.io.File;

class SpeechConfCopyTask implements Runnable {
    final SpeechKeyHandler owner;

    SpeechConfCopyTask(SpeechKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FileUtils.deleteChildFile(this.owner.mscDirPath);
        // deleteChildFile clears only the contents; the directory itself is created here when it
        // does not exist yet.
        if (!FileUtils.isExist(this.owner.mscDirPath)) {
            FileUtils.mkDirs(this.owner.mscDirPath);
        }
        if (this.owner.asrInput != null) {
            this.owner.asrInput.mscLogout();
        }
        boolean isFileCopySuccess = FileUtils.copyFileFromAssets(this.owner.context, SpeechKeyHandler.mscConfigPath, this.owner.mscConfigFile, true);
        // A failed first copy is tried once more. In that case the stored flag reflects the second
        // attempt.
        if (!isFileCopySuccess) {
            isFileCopySuccess = FileUtils.copyFileFromAssets(this.owner.context, SpeechKeyHandler.mscConfigPath, this.owner.mscConfigFile, true);
        }
        if (Logging.isDebugLogging()) {
            Logging.d("SpeechKeyHandler", "MSC_LOG collectSpeechError :" + isFileCopySuccess);
        }
        Settings.setSpeechErrorCollect(isFileCopySuccess);
        if (this.owner.asrInput != null) {
            this.owner.asrInput.mscLogin();
        }
        File configFile = new File(this.owner.mscConfigFile);
        // A missing file or one under 100 bytes is only logged here. Unlike
        // SpeechConfRecreateTask, no further copy is made.
        if ((!configFile.exists() || configFile.length() < 100) && Logging.isDebugLogging()) {
            Logging.d("SpeechKeyHandler", "MSC_LOG conf create fail recreate ");
        }
    }
}
