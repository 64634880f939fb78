package app;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.util.List;

/**
 * Refreshes the owner's input display style when the setting changes.
 */
class GuideConfigListener implements OnOutConfigListener {

    /**
     * Writes straight into the owner's package-visible field, so the manager sees the new display
     * style on its next read.
     */
    final GuideTipManager owner;

    /**
     * Instantiates a new guide config listener.
     *
     * @param owner the owner
     */
    GuideConfigListener(GuideTipManager owner) {

        this.owner = owner;
    }

    public void onConfigError(String key, String error) {
    }

    public void onConfigChange(String key, List<String> keys) {
        // The key is not checked; any change reported to this listener reloads the style.
        this.owner.inputDisplayStyle = Settings.getInputDisplayStyle();
    }

    public void onConfigRemove(String key, List<String> keys) {
    }
}
