/*
 * On dialog cancel, cancels the owner's update request when one exists, and always sets the
 * owner's cancel flag.
 */
package app;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
    final WeChatVersionUpdate owner;

    UpdateCancelListener(WeChatVersionUpdate owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        if (this.owner.mUpdateRequest != null) {
            this.owner.mUpdateRequest.cancel();
        }
        this.owner.mCancel = true;
    }
}
