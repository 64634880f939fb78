/*
 * Dismisses the manager's popup window, if one exists, when the knownButton wired up in
 * createPopup is clicked.
 */
package app;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {
    final SpaceSpeechManager2 manager;

    DismissClickListener5(SpaceSpeechManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        if (manager.popupWindow != null) {
            manager.popupWindow.dismiss();
        }
    }
}
