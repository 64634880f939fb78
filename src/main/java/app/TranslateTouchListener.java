/*
 * Touch listener that, when the finger lifts, re-enables an inactive translate view and shows its
 * mode manager if one exists.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.TranslateView;

public class TranslateTouchListener implements View.OnTouchListener {
    final TranslateView translateView;

    public TranslateTouchListener(TranslateView translateView) {
        this.translateView= translateView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!TranslateView.isActive(translateView)) {
                translateView.setTranslateViewEnabled(true);
                if (TranslateView.getTranslateModeManager(translateView) != null) {
                    TranslateView.getTranslateModeManager(translateView).setVisible(true);
                }
            }
        }
        // Returning false leaves the event to the view's own handling, so its click handling still
        // runs.
        return false;
    }
}
