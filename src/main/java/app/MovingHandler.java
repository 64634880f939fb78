package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.common.datamoving.DataMovingManager;
import com.iflytek.inputmethod.common.datamoving.OnDataMovingListener;

/**
 * Main-thread side of DataMovingManager: 1 delivers the result (arg1 type, arg2 status), 2 is the
 * 30 s timeout, reported as a failure, and 3 ends the process after the result was delivered, so
 * the app starts again on the moved data.
 */
public class MovingHandler extends Handler {

    private final DataMovingManager manager;

    public MovingHandler(DataMovingManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                manager.updateStatus(msg.arg1, msg.arg2);
                break;
            case 2:
                manager.updateStatus(OnDataMovingListener.TYPE_ALL, OnDataMovingListener.STATUS_FAIL);
                break;
            case 3:
                manager.killProcess();
                break;
            default:
                break;
        }
    }
}
