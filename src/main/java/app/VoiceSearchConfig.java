package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.settings.SettingsConstants;

/**
 * Whether voice search may run after speech (SpeechKeyHandler.startVoiceSearchIfOn): the voice
 * search switch is enabled in the settings, beside the user's own switch.
 */
public class VoiceSearchConfig {

    /**
     * Created eagerly, one per process. It holds no state, and every read goes straight to
     * Settings.
     */
    private static final VoiceSearchConfig INSTANCE = new VoiceSearchConfig();

    public static VoiceSearchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        // Off when the key has never been written.
        return Settings.getBoolean(SettingsConstants.KEY_VOICE_SEARCH_SETTINGS_SWITCH_ENABLE, false);
    }
}
