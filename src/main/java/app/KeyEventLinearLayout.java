/*
 * Linear layout that reports back-key presses to an optional key listener while still dispatching
 * every key event as usual.
 */
package app;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class KeyEventLinearLayout extends LinearLayout {
    private OnKeyListener keyListener;

    public KeyEventLinearLayout(Context context) {
        super(context);
    }

    public void setKeyListener(OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyListener != null) {
                // The listener's return value is ignored, so it cannot consume the event; only the
                // press, not the release, reaches it.
                keyListener.onKey(this, event.getKeyCode(), event);
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
