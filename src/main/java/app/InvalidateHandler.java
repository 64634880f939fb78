/*
 * Handler that ignores message content and triggers a full redraw of its HandwriteView on any
 * message.
 */
package app;

import android.os.Handler;
import android.os.Message;

class InvalidateHandler extends Handler {
    final HandwriteView outer;

    InvalidateHandler(HandwriteView handwriteView) {
        super();
        outer = handwriteView;
    }

    @Override
    public void handleMessage(Message msg) {
        outer.postInvalidateView();
    }
}
