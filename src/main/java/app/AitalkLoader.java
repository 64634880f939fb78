package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AiTalkInstallConstants;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;

/**
 * Checks, before a speech session, whether the offline speech engine (aitalk) can be used, and
 * reports the result: offline mode and a code of 0 (ready), 3 (resources missing, to be
 * downloaded) or -2 (aitalk not usable now, online only).
 */
public class AitalkLoader {

    private final Context context;
    private final SettingMainConcrete languageConfig;
    private final AsrInput asrInput;
    private final AssistProcessService assistService;
    private boolean cancelled;

    public AitalkLoader(Context context, SettingMainConcrete languageConfig, AsrInput asrInput,
                        AssistProcessService assistService) {
        this.context = context;
        this.languageConfig = languageConfig;
        this.asrInput = asrInput;
        this.assistService = assistService;
    }

    public void load(OnIdFinishListener<Integer> listener) {
        // Each load resets the flag. cancelLoad only suppresses the report of a load already under
        // way.
        cancelled = false;
        boolean offline = RunConfig.isOfflineSpeechEnable();
        int code = 0;
        if (offline) {
            // The last argument is true only when config item 010055 equals 1.
            int ret = AitalkHelper.checkAitalkEnable(context, asrInput, BlcConfig.getConfigValue("010055") == 1);
            // Only a missing package maps to 3. Every other result that is not OK becomes -2.
            if (ret == AiTalkInstallConstants.AITALK_ENABLE_ERROR_PKG_NOT_FOUND) {
                code = 3;
            } else if (ret != AiTalkInstallConstants.AITALK_ENABLE_OK) {
                code = -2;
            }
        }
        if (!cancelled && listener != null) {
            // Offline is reported only when offline speech is enabled and the check passed. With
            // offline disabled the code stays 0, yet the mode reported is online.
            listener.onFinish(null, offline && code == 0, code);
        }
    }

    public void cancelLoad() {
        cancelled = true;
    }
}
