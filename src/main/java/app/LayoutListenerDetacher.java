package app;

import android.view.View;

/**
 * Removes the owner's global layout listener when the view is detached.
 */
class LayoutListenerDetacher implements View.OnAttachStateChangeListener {

    /**
     * The {@link ExpressionPanel2} that owns this listener.
     */
    final ExpressionPanel2 owner;

    LayoutListenerDetacher(ExpressionPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Without a stored observer there is nothing to remove; the detach listener still removes
        // itself.
        if (owner.treeObserver != null) {
            if (!owner.treeObserver.isAlive()) {
                // A dead observer cannot remove listeners, so the view's current observer is used
                // instead.
                owner.treeObserver = v.getViewTreeObserver();
            }
            owner.treeObserver.removeGlobalOnLayoutListener(owner.layoutListener);
        }
        v.removeOnAttachStateChangeListener(this);
    }
}
