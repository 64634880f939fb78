/*
 * Tracks one toolbar animation for a ToolbarController. withTarget stores the animation on the
 * controller and remembers the pending type. The end callback releases that type's animator only
 * if no cancel arrived since the last start.
 */
package app;

import android.view.View;

public class ViewStateListener implements AnimatorStateListener {
    int pendingType;
    private boolean cancelled;
    final ToolbarController owner;

    protected ViewStateListener(ToolbarController controller) {
        this.owner = controller;
        this.cancelled = false;
    }

    public ViewStateListener withTarget(ToolbarAnimation animation, int type) {
        this.owner.animation = animation;
        this.pendingType = type;
        return this;
    }

    @Override
    public void onStart(View view) {
        this.owner.setViewVisible(0);
        this.cancelled = false;
    }

    @Override
    public void onEnd(View view) {
        // After a cancel, the controller keeps its animation reference and the animator is not
        // released.
        if (!this.cancelled) {
            this.owner.animation = null;
            this.owner.releaseViewAnimator(this.pendingType);
        }
    }

    @Override
    public void onCancel(View view) {
        this.cancelled = true;
    }
}
