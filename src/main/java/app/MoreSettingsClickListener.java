/*
 * Handles the more-settings entry: it closes the window, asks the input method to hide its own
 * window when the context is an InputMethodService, then opens the settings screen.
 */
package app;

import android.inputmethodservice.InputMethodService;
import android.view.View;

class MoreSettingsClickListener implements View.OnClickListener {
    final SpeechSettingWindow window;

    MoreSettingsClickListener(SpeechSettingWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismissWindow();
        if (window.context instanceof InputMethodService) {
            ((InputMethodService) window.context).requestHideSelf(0);
        }
        window.openSettings();
    }
}
