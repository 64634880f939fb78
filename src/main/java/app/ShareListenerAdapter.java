/*
 * Turns share-window events into the caller's IShareCallback result: a finished share closes the
 * window and reports true, and a dismissal reports false. With a null callback, a share only
 * closes the window.
 */
package app;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack.IShareCallback;

class ShareListenerAdapter implements SharePopupWindow$IShareListener {
    final BiuBiuViewCallback outer;
    final IShareCallback callback;

    ShareListenerAdapter(BiuBiuViewCallback outer, IShareCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSharedTo(int shareType) {
        outer.outer.shareWindow.dismiss();
        if (callback != null) {
            callback.onShared(true);
        }
    }

    @Override
    public void onDismissed() {
        if (callback != null) {
            callback.onShared(false);
        }
    }
}
