package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of ServiceExceptionThrower: rethrows the RuntimeException a message carries,
 * so it surfaces as a crash on the main thread.
 */
public class MainLooperHandler extends Handler {

    public MainLooperHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes and payloads are ignored. The throw escapes handleMessage on this
        // handler's looper thread.
        if (msg.what == 0 && msg.obj instanceof RuntimeException) {
            throw (RuntimeException) msg.obj;
        }
    }
}
