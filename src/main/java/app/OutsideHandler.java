/*
 * Calls returnToIdle on its OutsideState when message 0 arrives. The state is held only weakly, so
 * if it has been collected the message is ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class OutsideHandler extends Handler {

    private WeakReference<OutsideState> outerRef;

    OutsideHandler(OutsideState outer) {
        outerRef = new WeakReference<OutsideState>(outer);
    }

    @Override
    public void handleMessage(Message msg) {
        OutsideState outer = outerRef.get();
        if (outer != null) {
            switch (msg.what) {
                case 0: {
                    outer.returnToIdle();
                    break;
                }
            }
        }
    }
}
