package app;

import android.content.Context;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * Checks and tips of the speech panel (NormalSpeechHandler): the network tip, the translating
 * speech languages, and whether the input has a speech session's settings.
 */
public class SpeechTextUtils {

    /**
     * Shows the network tip over the keyboard; the assist service its caller hands on is not
     * needed for it.
     */
    public static void showNetTip(Context context, String tip, AssistProcessService assistService) {
        ToastUtils.show(context, tip, false);
    }

    /**
     * The speech languages that translate what is said (the translate modes' languages, 19 Chinese
     * to English ... 55).
     */
    public static boolean isTranslationLanguage(int language) {
        // Only the listed codes count. Everything else is not a translating language, including
        // the gaps (21, 22, 25–40, 43) and unknown values.
        switch (language) {
            case 19:
            case 20:
            case 23:
            case 24:
            case 41:
            case 42:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
                return true;
            default:
                return false;
        }
    }

    /** The input has a speech session's settings. */
    public static boolean hasSession(SessionConfig sessionConfig) {
        // Any non-null config counts; its contents are not checked.
        return sessionConfig != null;
    }
}
