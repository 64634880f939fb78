/*
 * Dismisses the owning HintPopup on any message it handles, ignoring what the message carries.
 */
package app;

import android.os.Handler;
import android.os.Message;

class DismissHandler2 extends Handler {
    final HintPopup owner;

    DismissHandler2(HintPopup owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.dismiss();
    }
}
