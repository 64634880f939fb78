/*
 * Forwards engine invalidation to HandwriteView: rectangle requests invalidate that area directly,
 * while full requests go through the view's handler as message 0.
 */
package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.plugin.interfaces.handwriteeffect.OnInvalidateListener;

class InvalidateListener implements OnInvalidateListener {
    final HandwriteView outer;

    InvalidateListener(HandwriteView handwriteView) {
        outer = handwriteView;
    }

    @Override
    public void onInvalidate(Rect rect) {
        outer.invalidateRect(rect);
    }

    @Override
    public void onInvalidate() {
        outer.invalidateHandler.sendEmptyMessage(0);
    }
}
