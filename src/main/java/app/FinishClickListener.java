/*
 * Sends the popup's typed text to its listener and then closes the popup; with no listener set,
 * the click does nothing and the popup stays open.
 */
package app;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SpaceEditPopup popup;

    FinishClickListener(SpaceEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        String text = popup.editText.getText().toString();
        if (popup.callback != null) {
            popup.callback.onTextEntered(text);
            popup.dismiss();
        }
    }
}
