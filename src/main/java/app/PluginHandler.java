/*
 * Moves PluginManager's notifications and connection changes onto the main looper. The callers
 * post messages, and this handler dispatches each one by its what code to the matching manager
 * method, casting obj to the type that sender used.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.coreplugin.PluginConnection;

class PluginHandler extends Handler {
    static final int MSG_ENABLE = 0;
    static final int MSG_DISABLE = 1;
    static final int MSG_ADD_CONNECTION = 2;
    static final int MSG_REMOVE_CONNECTION = 3;

    private PluginManager manager;

    PluginHandler(PluginManager m) {
        // Tying the handler to the main looper makes every connection callback and every change to
        // the manager's connection map happen on the main thread.
        super(Looper.getMainLooper());
        manager = m;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what code are ignored.
        switch (msg.what) {
            case MSG_ENABLE:
                manager.notifyEnabled((String) msg.obj);
                break;

            case MSG_DISABLE:
                manager.notifyDisabled((String) msg.obj);
                break;

            case MSG_ADD_CONNECTION:
                manager.registerConnection((PendingConnection) msg.obj);
                break;

            case MSG_REMOVE_CONNECTION:
                manager.unregisterConnection((PluginConnection) msg.obj);
                break;
        }
    }
}
