/*
 * Runs the manager's delayed work on the handler's thread, switching on msg.what. Code 1 is a
 * one-second countdown that ends in a commit, 2 resizes the popup view, 3 sends the deferred
 * command event and 4 dismisses the popup. Other codes are ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

class SpaceSpeechHandler extends Handler {
    final SpaceSpeechManager3 manager;

    SpaceSpeechHandler(SpaceSpeechManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // With countdownMillis at 3000 this takes three messages (3000, 2000, 1000), and
                // the third one commits. Removing message 1 before reposting keeps only one tick
                // pending.
                if (this.manager.countdownMillis <= 1000) {
                    this.manager.commitRecognized();
                    this.manager.handler.removeMessages(1);
                    return;
                }
                this.manager.countdownMillis -= 1000;
                this.manager.handler.removeMessages(1);
                this.manager.handler.sendEmptyMessageDelayed(1, 1000);
                return;
            case 2:
                this.manager.updateLayoutSize();
                return;
            case 3:
                this.manager.sendCommandEvent();
                return;
            case 4:
                this.manager.dismiss();
                return;
            default:
                return;
        }
    }
}
