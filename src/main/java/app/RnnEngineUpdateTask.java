/*
 * Decides whether to download a newer RNN engine package, using the decoder's supported RNN
 * version, the version recorded in RunConfig, a cloud switch and a CPU capability check. When the
 * switch is on it also records an op log of the outcome. It runs as a Runnable and reads the
 * decoder, context and assist service from the DownloadUnused it was built with.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.CpuUtils;
import com.iflytek.inputmethod.blc.entity.RnnEngineInfo;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

import java.util.HashMap;
import java.util.Map;

class RnnEngineUpdateTask implements Runnable {

    final DownloadUnused alertHandler;
    final RnnEngineInfo engineInfo;
    final String source;
    final String extraInfo;

    RnnEngineUpdateTask(DownloadUnused alertHandler, RnnEngineInfo engineInfo, String info, String extraInfo) {
        this.alertHandler = alertHandler;
        this.engineInfo = engineInfo;
        this.source = info;
        this.extraInfo = extraInfo;
    }

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.d("BlcAlertHandler", "handleRnnEngineInfo()");
        }
        String filePath = engineInfo.mDownUrl;
        int version = engineInfo.mVersionCode;
        int subVersion = engineInfo.mSubVersion;
        // Same rule as the AI engine update. The server version must equal the decoder's RNN
        // version, and either the recorded version differs or the recorded sub-version is lower.
        // Example: decoder 5, server 5/sub 3, recorded 5/sub 3 gives no download.
        if (version == alertHandler.smartDecode.getRnnEngineVer()
                && (RunConfig.getRnnVersion() != version || RunConfig.getRnnEngineSubVersion() < subVersion)) {
            if (!TextUtils.isEmpty(filePath)) {
                if (Logging.isDebugLogging()) {
                    Logging.d("BlcAlertHandler", "handleRnnEngineInfo() checkversion ver = " + version + ", subVer = " + subVersion);
                }
                // When switch 110108 is not 1, nothing is downloaded and no op log is collected.
                int cloudSwitch = BlcConfig.getConfigValue("110108");
                if (cloudSwitch == 1) {    //检测cpu
                    boolean neonSupported = alertHandler.smartDecode.isSupportNeon();
                    int curFreq = CpuUtils.getCurCpuFreq();
                    int cpuNum = CpuUtils.getCoresNum();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("opcode", "FT60001");
                    if (Logging.isDebugLogging()) {
                        Logging.d("BlcAlertHandler", "handleRnnEngineInfo() checkcpu freq = "
                                + curFreq + ", num = " + cpuNum + ", supportNeon = " + neonSupported);
                    }
                    // All three must hold: frequency times core count at least 1,500,000, more
                    // than two cores, and NEON support. Example: 800,000 × 4 = 3,200,000 with NEON
                    // passes; any two-core device fails whatever its frequency.
                    if (curFreq * cpuNum >= 1500000 && cpuNum > 2 && neonSupported) {
                        DownloadHelper handler = null;
                        if (alertHandler.assistService != null) {
                            handler = new DownloadHelperImpl(alertHandler.context, alertHandler.assistService.getDownloadHelper());
                        }
                        // Without an assist service no download starts, and the op log goes out
                        // carrying only the opcode, with no d_action.
                        if (handler != null) {
                            handler.download(25, alertHandler.context.getString(R.string.app_name), ResourceFile.getPersonalDictPath(),
                                    filePath, DownloadUtils.getDownloadPath(), 262190, engineInfo.mBackupDownUrl);
                            map.put("d_action", "1");
                            alertHandler.logDownload(source, 31, extraInfo);
                        }
                    } else {
                        // d_action 2 means NEON is present but the frequency or core check failed;
                        // 3 means NEON is missing.
                        if (neonSupported) {
                            map.put("d_action", "2");
                        } else {
                            map.put("d_action", "3");
                        }
                    }
                    // Collected for every outcome past the switch check, including the case with
                    // no d_action.
                    LogAgent.collectOpLog(map);
                }
            }
        }
    }
}
