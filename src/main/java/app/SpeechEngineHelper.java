package app;

import android.content.Context;

import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;

/**
 * The speech engine's state as the speech handlers ask for it.
 */
public final class SpeechEngineHelper {

    private SpeechEngineHelper() {
    }

    /**
     * Stops what the engine is recognizing, without a no-sound report.
     */
    public static void reset(AsrInput asrInput) {
        // A null input does nothing, so this may be called before any engine exists.
        if (asrInput != null) {
            asrInput.abortSpeechRecognize(false);
        }
    }

    /**
     * The offline engine's enable state (AiTalkInstallConstants.AITALK_ENABLE_*); checkSo also
     * checks its native library.
     */
    public static int getState(Context context, AsrInput asrInput, boolean checkSo) {
        // checkSo is passed on unchanged to the offline engine check.
        return AitalkHelper.checkAitalkEnable(context, asrInput, checkSo);
    }
}
