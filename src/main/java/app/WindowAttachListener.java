/*
 * Starts the owner's mode animation when the guide's layout attaches to a window; detaching does
 * nothing.
 */
package app;

import android.view.ViewTreeObserver;

class WindowAttachListener implements ViewTreeObserver.OnWindowAttachListener {
    final HcrModeGuideView owner;

    WindowAttachListener(HcrModeGuideView owner) {
        this.owner = owner;
    }

    @Override
    public void onWindowAttached() {
        this.owner.playAnimation();
    }

    @Override
    public void onWindowDetached() {
    }
}
