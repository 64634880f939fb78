/*
 * Forwards taps on the offline switch to onOfflineToggle, which decides from readiness and the
 * switch state what to store.
 */
package app;

import android.view.View;

class OfflineClickListener implements View.OnClickListener {
    final SpeechSettingWindow window;

    OfflineClickListener(SpeechSettingWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.onOfflineToggle();
    }
}
