/*
 * Handles the reset button by calling syncKeyboardSize on the layout's controller.
 */
package app;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final OneHandAdjustLayout owner;

    ResetClickListener(OneHandAdjustLayout adjustLayout) {
        owner = adjustLayout;
    }

    @Override
    public void onClick(View view) {
        owner.callback.syncKeyboardSize();
    }
}
