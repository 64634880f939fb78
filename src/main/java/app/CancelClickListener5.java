/*
 * Dismisses the space-edit popup on click; the popup sets this on its whole content view, so a
 * click on the background closes it without sending any text.
 */
package app;

import android.view.View;

class CancelClickListener5 implements View.OnClickListener {
    final SpaceEditPopup popup;

    CancelClickListener5(SpaceEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
