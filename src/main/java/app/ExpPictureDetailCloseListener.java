/*
 * Closes the detail view when its picture area is tapped, through the dismiss listener, which must
 * be set beforehand.
 */
package app;

import android.view.View;

class ExpPictureDetailCloseListener implements View.OnClickListener {
    final ExpPictureDetailView detailView;

    ExpPictureDetailCloseListener(ExpPictureDetailView view) {
        this.detailView = view;
    }

    @Override
    public void onClick(View v) {
        detailView.dismissListener.onDismiss();
    }

}
