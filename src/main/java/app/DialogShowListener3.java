/*
 * Shows a dialog passed back to the speech settings view, and does nothing when given null.
 */
package app;

import android.app.Dialog;

class DialogShowListener3 implements DialogCallback {
    final PluginSpeechView host;

    DialogShowListener3(PluginSpeechView pluginSpeechView) {
        this.host = pluginSpeechView;
    }

    @Override
    public void showDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        dialog.show();
    }
}
