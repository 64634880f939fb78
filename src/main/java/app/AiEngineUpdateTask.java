/*
 * Checks whether the server's AI engine package matches the engine version the decoder supports
 * and is newer than the one recorded in RunConfig, and if so starts its download and logs it. It
 * runs as a Runnable and reads the decoder, context and assist service from the DownloadUnused it
 * was built with. Nothing happens unless the version check passes, the URL is non-empty, the
 * decoder supports AI and an assist service is set.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.RnnEngineInfo;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

class AiEngineUpdateTask implements Runnable {

    final DownloadUnused alertHandler;
    final RnnEngineInfo engineInfo;
    final String source;
    final String extraInfo;

    AiEngineUpdateTask(DownloadUnused alertHandler, RnnEngineInfo engineInfo, String info, String extraInfo) {
        this.alertHandler = alertHandler;
        this.engineInfo = engineInfo;
        this.source = info;
        this.extraInfo = extraInfo;
    }

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.d("BlcAlertHandler", "handleAiEngineInfo()");
        }
        String filePath = engineInfo.mDownUrl;
        int version = engineInfo.mVersionCode;
        int subVersion = engineInfo.mSubVersion;
        if (Logging.isDebugLogging()) {
            Logging.d("BlcAlertHandler", "handleAiEngineInfo() checkversion ver = " + version + ", subVer = " + subVersion);
        }
        // Both parts must hold. The server version must equal the decoder's AI engine version.
        // Then either the recorded version differs or the recorded sub-version is lower. Example:
        // decoder 3, server 3/sub 2, recorded 3/sub 1 gives a download; recorded 2/sub 5 also
        // gives one; server 4 is skipped.
        if (version == alertHandler.smartDecode.getAiEngineVer()
                && (RunConfig.getAiVersion() != version || RunConfig.getAiEngineSubVersion() < subVersion)) {
            if (!TextUtils.isEmpty(filePath) && alertHandler.smartDecode.isSupportAi()) {
                DownloadHelper handler = null;
                // Without an assist service there is no remote download manager to wrap, so
                // handler stays null and nothing is downloaded or logged.
                if (alertHandler.assistService != null) {
                    handler = new DownloadHelperImpl(alertHandler.context, alertHandler.assistService.getDownloadHelper());
                }
                if (handler != null) {
                    if (Logging.isDebugLogging()) {
                        Logging.d("BlcAlertHandler", "begin to download AiEngine");
                    }
                    handler.download(41, alertHandler.context.getString(R.string.app_name), ResourceFile.getPersonalDictPath(),
                            filePath, DownloadUtils.getDownloadPath(), 262190, engineInfo.mBackupDownUrl);
                    // Logged only after download() was called, so skipped cases leave no download
                    // record.
                    alertHandler.logDownload(source, 35, extraInfo);
                }
            }
        }
    }
}
