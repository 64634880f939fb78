package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class SettingsClickLogger implements View.OnClickListener {
    final MagicKeyboardController controller;

    SettingsClickLogger(MagicKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Logs the symbol button click only and does nothing else.
        LogAgent.collectStatLog("1441", 1);
    }
}
