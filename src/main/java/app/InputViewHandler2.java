/*
 * Message handler that maps codes 1 to 4 to panel operations on an input view controller: pause,
 * reset, clean, or show the candidate panel.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class InputViewHandler2 extends Handler {
    /**
     * Held weakly so queued messages do not keep the controller alive; once it is collected, every
     * message is ignored.
     */
    private WeakReference<InputViewController> ownerRef;

    InputViewHandler2(InputViewController input) {
        this.ownerRef = new WeakReference<>(input);
    }

    @Override
    public void handleMessage(Message msg) {
        InputViewController owner = this.ownerRef.get();
        if (owner != null) {
            switch (msg.what) {
                case 1:
                    owner.pausePanels();
                    return;
                case 2:
                    owner.resetPanels();
                    return;
                case 3:
                    owner.cleanPanels();
                    return;
                case 4:
                    owner.showCandidatePanel();
                    return;
                default:
                    return;
            }
        }
    }
}
