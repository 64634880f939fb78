/*
 * Handler holding its InsideState weakly. Message 0 replays one pending event and message 1 stops
 * the press timer. Messages that arrive after the state has been collected are ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakGestureHandler extends Handler {
    private WeakReference<InsideState> owner;

    WeakGestureHandler(InsideState state) {
        this.owner = new WeakReference<InsideState>(state);
    }

    @Override
    public void handleMessage(Message msg) {
        InsideState state = this.owner.get();
        if (state != null) {
            switch (msg.what) {
                case 0:
                    state.dispatchPending();
                    break;
                case 1:
                    state.stopPressTimer();
                    break;
            }
        }
    }
}
