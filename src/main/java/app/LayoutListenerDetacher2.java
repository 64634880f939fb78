/*
 * One-shot detach hook. When the view leaves its window, it unregisters the holder's global layout
 * listener and then removes itself from the view.
 */
package app;

import android.view.View;

class LayoutListenerDetacher2 implements View.OnAttachStateChangeListener {
    final LayoutListenerHolder holder;

    LayoutListenerDetacher2(final LayoutListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(final View v) {
    }

    @Override
    public void onViewDetachedFromWindow(final View v) {
        if (holder.viewTreeObserver != null) {
            // A ViewTreeObserver that is no longer alive throws on use, so the view's current
            // observer replaces the stale one before removal.
            if (!holder.viewTreeObserver.isAlive()) {
                holder.viewTreeObserver = v.getViewTreeObserver();
            }
            holder.viewTreeObserver.removeGlobalOnLayoutListener(holder.layoutListener);
        }
        v.removeOnAttachStateChangeListener(this);
    }
}
