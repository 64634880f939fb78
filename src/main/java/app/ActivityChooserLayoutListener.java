/*
 * Runs on each global layout pass of the chooser's view tree and acts only when the chooser's c()
 * check holds. If the chooser is not on screen it calls b() on the list popup window and stops;
 * otherwise it calls a_() on the popup and then a(true) on d when d is set.
 */
package app;

import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ActivityChooserView;

public class ActivityChooserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActivityChooserView chooser;

    public ActivityChooserLayoutListener(ActivityChooserView chooser2) {
        this.chooser = chooser2;
    }

    @Override
    public void onGlobalLayout() {
        if (this.chooser.c()) {
            // The early return keeps a_() and the d callback from running while the chooser is
            // hidden.
            if (!this.chooser.isShown()) {
                this.chooser.getListPopupWindow().b();
                return;
            }
            this.chooser.getListPopupWindow().a_();
            if (this.chooser.d != null) {
                this.chooser.d.a(true);
            }
        }
    }
}
