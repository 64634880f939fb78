/*
 * Long-click handler that submits the translate view's text with the true flag, unless the view is
 * in manual mode or a retry state.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.TranslateView;

public class TranslateLongClickListener implements View.OnLongClickListener {
    final TranslateView translateView;

    public TranslateLongClickListener(TranslateView translateView) {
        this.translateView= translateView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!(TranslateView.isManualMode(translateView) || TranslateView.isRetryState(translateView))) {
            translateView.submitText(true);
        }
        // Always consumes the long press, so no click follows it even when nothing was submitted.
        return true;
    }
}
