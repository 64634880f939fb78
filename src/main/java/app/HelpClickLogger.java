/*
 * Click handler the controller wires as the menu's show-emoji listener; it only logs stat 1442 and
 * changes no state.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class HelpClickLogger implements View.OnClickListener {
    final MagicKeyboardController controller;

    HelpClickLogger(MagicKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        LogAgent.collectStatLog("1442", 1);
    }
}
