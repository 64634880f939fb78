package app;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

/**
 * Holds back the speech keys while the device microphone is switched off; sync reads the switch
 * again (on every input start).
 */
public class SpeechSwitchHelper {
    private final Context context;
    private boolean intercepting;

    public SpeechSwitchHelper(Context context) {
        this.context = context;
        // Read once here so isIntercepting is right before the first input start.
        sync();
    }

    public boolean isIntercepting() {
        return intercepting;
    }

    public void sync() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an AudioManager the speech keys are not held back.
        intercepting = audioManager != null && audioManager.isMicrophoneMute();
    }

    public static void launchSettings(Context context) {
        // Opens the speech settings page, where the user is sent from a held-back key.
        SettingLauncher.launch(context, SettingViewType.PREF_SPEECH_SETTING);
    }
}
