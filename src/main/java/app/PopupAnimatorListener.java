/*
 * Cleans up after the manager's hide animation. When it ends, the popup window is dismissed and
 * the snapshot bitmap is recycled and cleared. The window and its view are also dropped if release
 * marked them releasable. The other animator callbacks do nothing.
 */
package app;

import android.animation.Animator;

class PopupAnimatorListener implements Animator.AnimatorListener {
    final SpaceSpeechManager3 manager;

    PopupAnimatorListener(SpaceSpeechManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.manager.popupWindow != null) {
            this.manager.popupWindow.dismiss();
        }
        // Otherwise the window and view are kept, and the next show reuses them instead of
        // rebuilding.
        if (this.manager.popupReleasable) {
            this.manager.popupWindow = null;
            this.manager.popupView = null;
        }
        if (this.manager.groupBitmap != null) {
            this.manager.groupBitmap.recycle();
            this.manager.groupBitmap = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
