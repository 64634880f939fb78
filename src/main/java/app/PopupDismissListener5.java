/*
 * When the detail view is dismissed, closes the shared popup window and tells the detail view to
 * mark itself saved.
 */
package app;

import android.widget.PopupWindow;

class PopupDismissListener5 implements PopupWindow.OnDismissListener {
    final ExpressionPictureView view;
    final ExpPictureDetailView detailView;

    PopupDismissListener5(ExpressionPictureView view, ExpPictureDetailView detailView) {
        this.view = view;
        this.detailView = detailView;
    }

    @Override
    public void onDismiss() {
        view.popupWindow.dismiss();
        detailView.markSaved();
    }
}
