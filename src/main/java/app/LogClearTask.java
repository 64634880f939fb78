/*
 * Resets the MSC log directory. It deletes the directory's children, then copies the configuration
 * file back from assets. The copy happens between the ASR input's logout and login. The file is
 * then checked and copied once more if it looks broken.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;

import java.io.File;

class LogClearTask implements Runnable {

    final SpeechKeyHandler handler;

    LogClearTask(SpeechKeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        FileUtils.deleteChildFile(handler.mscDirFullPath);
        if (handler.asrInput != null) {
            handler.asrInput.mscLogout();
        }
        FileUtils.copyFileFromAssets(handler.context, SpeechKeyHandler.mscConfigPath, handler.mscConfigFullPath, true);
        if (handler.asrInput != null) {
            handler.asrInput.mscLogin();
        }
        File configFile = new File(handler.mscConfigFullPath);
        // A missing config file, or one under 100 bytes, is taken as a failed copy and copied
        // again. No check follows the second copy.
        if (!configFile.exists() || configFile.length() < 100) {
            if (Logging.isDebugLogging()) {
                Logging.d("SpeechKeyHandler", "MSC_LOG conf create fail recreate ");
            }
            FileUtils.copyFileFromAssets(handler.context, SpeechKeyHandler.mscConfigPath, handler.mscConfigFullPath, true);
        }
    }
}
