/*
 * When a failure dialog is dismissed, tells the settings view's callback to run onPrepare.
 */
package app;

import android.content.DialogInterface;

class SkinDismissListener implements DialogInterface.OnDismissListener {

    final UserDefSkinSettingView owner;

    SkinDismissListener(UserDefSkinSettingView owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.callback.onPrepare();
    }
}
