/*
 * Redraws a View from any thread. The thread that builds this object is taken as the UI thread.
 * Calls from that thread invalidate directly, and calls from other threads use postInvalidate. A
 * null view makes both methods do nothing.
 */
package app;

import android.graphics.Rect;
import android.view.View;

import com.iflytek.inputmethod.plugin.interfaces.handwriteeffect.OnInvalidateListener;

public class ViewInvalidateListener implements OnInvalidateListener {
    private View view;
    private long threadId;

    /**
     * 触发刷新View的帮助类。在创建线程中直接刷新，在其他线程中通过post刷新。
     * 
     * @param view
     *            需要刷新的 View
     */
    public ViewInvalidateListener(View view) {
        this.view = view;
        // The thread id captured here is what isOnUiThread compares against, so the object must be
        // built on the view's UI thread.
        threadId = Thread.currentThread().getId();
    }

    @Override
    public void onInvalidate() {
        if (view != null) {
            if (isOnUiThread()) {
                view.invalidate();
            } else {
                view.postInvalidate();
            }
        }
    }

    @Override
    public void onInvalidate(Rect dirty) {
        if (view != null) {
            if (isOnUiThread()) {
                view.invalidate(dirty);
            } else {
                // postInvalidate takes separate coordinates, so the dirty rect's edges are passed
                // one by one.
                view.postInvalidate(dirty.left, dirty.top, dirty.right,
                        dirty.bottom);
            }
        }
    }

    private boolean isOnUiThread() {
        return threadId == Thread.currentThread().getId();
    }

}
