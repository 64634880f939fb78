/*
 * Runs balloon messages on the given looper: what 1 dismisses the balloon through the manager,
 * what 2 passes four ints to updateInternal, and any other code is ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.input.view.control.impl.KeyboardInternalBalloonManager;

public class BalloonHandler extends Handler {
    final KeyboardInternalBalloonManager balloonManager;

    public BalloonHandler(KeyboardInternalBalloonManager balloonMannager, Looper looper) {
        super(looper);
        this.balloonManager = balloonMannager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.balloonManager.realDissmiss();
                return;
            case 2:
                // The payload must be an int[] with at least four elements, or the cast or the
                // indexing throws.
                int[] obj = (int[]) msg.obj;
                this.balloonManager.updateInternal(obj[0], obj[1], obj[2], obj[3]);
                return;
            default:
                return;
        }
    }
}
