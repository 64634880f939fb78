/*
 * Clears the msc directory and copies the speech config from the assets again, logging the
 * recognizer out before the copy and back in after it.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;

import java.io.File;

class SpeechConfRecreateTask implements Runnable {
    final SpeechKeyHandler owner;

    SpeechConfRecreateTask(SpeechKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FileUtils.deleteChildFile(this.owner.mscDirPath);
        if (this.owner.asrInput != null) {
            this.owner.asrInput.mscLogout();
        }
        FileUtils.copyFileFromAssets(this.owner.context, SpeechKeyHandler.mscConfigPath, this.owner.mscConfigFile, true);
        if (this.owner.asrInput != null) {
            this.owner.asrInput.mscLogin();
        }
        File configFile = new File(this.owner.mscConfigFile);
        // A missing file or one shorter than 100 bytes counts as a failed copy. It triggers one
        // more copy, which runs after the login and whose result is not checked.
        if (!configFile.exists() || configFile.length() < 100) {
            if (Logging.isDebugLogging()) {
                Logging.d("SpeechKeyHandler", "MSC_LOG conf create fail recreate ");
            }
            FileUtils.copyFileFromAssets(this.owner.context, SpeechKeyHandler.mscConfigPath, this.owner.mscConfigFile, true);
        }
    }
}
