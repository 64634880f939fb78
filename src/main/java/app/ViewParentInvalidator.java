/*
 * When asked, invalidates the direct parent of the host's view, ignoring the view it is passed.
 */
package app;

import android.view.View;

class ViewParentInvalidator implements ViewInvalidateListener2 {
    final ViewHost host;

    ViewParentInvalidator(ViewHost viewHost) {
        this.host = viewHost;
    }

    @Override
    public void invalidateParent(View view) {
        // The parent is cast to View, so the host view's parent must be a View when this runs.
        View parent = (View)host.view.getParent();
        parent.invalidate();
    }
}
