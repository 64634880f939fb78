/*
 * On every global layout pass, while the holder is attached and its target not hidden, refreshes
 * the target if the anchor view is shown and otherwise detaches the holder.
 */
package app;

import android.view.View;
import android.view.ViewTreeObserver;

class ViewVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    final LayoutListenerHolder owner;

    ViewVisibilityWatcher(LayoutListenerHolder layoutListenerHolder) {
        owner = layoutListenerHolder;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.isAttached() && !owner.target.isHidden()) {
            View view = owner.anchorView;
            if (view != null && view.isShown()) {
                owner.target.refresh();
            } else {
                owner.detach();
            }
        }
    }
}
