/*
 * Runs the handler side of ComposingTextDrawable's delayed work, writing the owner's displayMode
 * and calling its listener.
 */
package app;

import android.os.Handler;
import android.os.Message;

class ComposingHandler2 extends Handler {
    final ComposingTextDrawable owner;

    ComposingHandler2(ComposingTextDrawable composingTextDrawable) {
        this.owner = composingTextDrawable;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean visible = true;
        switch (msg.what) {
            // While visible, each message flips the icon and reposts itself after 600 ms. An arg2
            // of -1 sets displayMode to -1, so the next post carries 1, and so on; invalidating
            // cursorRect repaints the icon area. An arg1 other than 1 sets the mode once and ends
            // the chain.
            case 0:
                if (msg.arg1 != 1) {
                    visible = false;
                }
                this.owner.displayMode = msg.arg2;
                this.owner.listener.invalidateRegion(this.owner.cursorRect);
                if (visible) {
                    boolean showIcon = true;
                    if (this.owner.displayMode != -1) {
                        showIcon = false;
                    }
                    this.owner.scheduleUpdate(600, visible, showIcon);
                    return;
                }
                return;
            case 1:
                this.owner.listener.onCandidateChanged(msg.arg1, msg.arg2, this.owner);
                return;
            case 3:
                this.owner.listener.dismiss();
                return;
            default:
                return;
        }
    }
}
