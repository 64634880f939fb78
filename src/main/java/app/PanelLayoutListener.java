/*
 * Keeps a PanelController's popups in step with layout changes. On each global layout it does
 * nothing unless the controller is showing at least one item whose first popup is non-modal.
 */
package app;

import android.view.View;
import android.view.ViewTreeObserver;

class PanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PanelController controller;

    PanelLayoutListener(PanelController panelController) {
        this.controller = panelController;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Only the first item's popup is checked for modality, and that decides the case for all
        // items.
        if (!this.controller.isShowing() || this.controller.items.size() <= 0 || this.controller.items.get(0).popup.isModal()) {
            return;
        }
        // Re-show the panels while the anchor is visible, otherwise close them.
        if (this.controller.anchorView != null && this.controller.anchorView.isShown()) {
            for (PanelItem panelItem : this.controller.items) {
                panelItem.popup.show();
            }
            return;
        }
        this.controller.dismiss();
    }
}
