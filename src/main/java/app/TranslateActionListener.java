/*
 * Click handler for the translate view's action button, whose effect depends on the view's current
 * state.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.TranslateView;

public class TranslateActionListener implements View.OnClickListener {
    final TranslateView translateView;

    public TranslateActionListener(TranslateView translateView) {
        this.translateView= translateView;
    }

    @Override
    public void onClick(View v) {
        // In manual mode, the click disables the translate view and hides its mode manager if one
        // exists.
        if (TranslateView.isManualMode(translateView)) {
            translateView.setTranslateViewEnabled(false);
            if (TranslateView.getTranslateModeManager(translateView) != null) {
                TranslateView.getTranslateModeManager(translateView).setVisible(false);
            }
        } else {
            // Otherwise, a retry state is cleared and a translation is scheduled with zero delay.
            // When the view is idle, its text is submitted, and any other state ignores the click.
            if (TranslateView.isRetryState(translateView)) {
                TranslateView.setRetryState(translateView, false);
                TranslateView.getTranslateModeManager(translateView).scheduleTranslate(0L);
            } else if (TranslateView.isIdle(translateView)) {
                translateView.submitText(false);
            }
        }
    }
}
