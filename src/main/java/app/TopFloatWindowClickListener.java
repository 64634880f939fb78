package app;

import android.view.View;

/**
 * OnClickListener for the float window content area.
 * Delegates click events to TopFloatWindowListener.onContentClick().
 */
class TopFloatWindowClickListener implements View.OnClickListener {

    /**
     * The listener is read at click time, so releasing it on the window takes effect here too.
     */
    final TopFloatWindow floatWindow;

    TopFloatWindowClickListener(TopFloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public void onClick(View v) {
        // The listener is null once releaseListener has run.
        if (floatWindow.listener != null) {
            floatWindow.listener.onContentClick();
        }
    }
}
