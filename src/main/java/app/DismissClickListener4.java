/*
 * Click handler that closes the speech settings window through dismissWindow; it is used for taps
 * on the window's outer content view.
 */
package app;

import android.view.View;

class DismissClickListener4 implements View.OnClickListener {
    final SpeechSettingWindow window;

    DismissClickListener4(SpeechSettingWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismissWindow();
    }
}
