package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports the game dictionary load result on the main thread: the message code is the result
 * (1 updated, 2 loaded, 3 current, 4 failed).
 */
class GameDictHandler extends Handler {

    private final GameDictManager manager;

    GameDictHandler(GameDictManager manager) {
        // Bound to the main looper, so onResult runs on the main thread whichever thread sent the
        // code.
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // A result sent while no listener is set is dropped.
        if (manager.listener != null) {
            manager.listener.onResult(msg.what);
        }
    }
}
