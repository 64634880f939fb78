/*
 * On click, sends a pooled key touch datum to the translate view's key action listener, and does
 * nothing when no listener is set.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.TranslateView;

public class TranslateClearListener implements View.OnClickListener {
    final TranslateView translateView;

    public TranslateClearListener(TranslateView translateView) {
        this.translateView= translateView;
    }

    @Override
    public void onClick(View v) {
        if (TranslateView.getKeyActionListener(translateView) != null) {
            KeyTouchData data = KeyTouchData.obtain(29,
                    -9989);
            TranslateView.getKeyActionListener(translateView).isKeyHandled(data);
            // The datum comes from a pool through obtain and goes back through recycle once the
            // listener has handled it.
            data.recycle();
        }
    }
}
