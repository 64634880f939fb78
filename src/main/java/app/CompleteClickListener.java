/*
 * Handles the complete button by asking the layout's controller to dismiss the panel through
 * dismissPanel.
 */
package app;

import android.view.View;

class CompleteClickListener implements android.view.View.OnClickListener {
    final OneHandAdjustLayout owner;

    CompleteClickListener(OneHandAdjustLayout adjustLayout) {
        owner = adjustLayout;
    }

    @Override
    public void onClick(View view) {
        owner.callback.dismissPanel();
    }
}
