/*
 * Main-thread Handler that carries out a RemoteServiceConnection's actions: per-listener
 * callbacks, connected and disconnected broadcasts, and reconnect attempts. It holds its owner
 * only weakly, so a collected connection makes every pending message a no-op.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 连接远程服务的Handler，执行远程服务的动作。(重连/监听)
 */
class ConnectionHandler extends Handler {

    /**
     * A weak reference, so messages still queued on the main looper do not keep the connection
     * alive.
     */
    private WeakReference<RemoteServiceConnection> ownerRef;
    public static final int MSG_TYPE_RECONNECT = 0x04;
    public static final int MSG_TYPE_DELIVER_DISCONNECTED = 0x03;
    public static final int MSG_TYPE_DELIVER_CONNECTED = 0x02;
    public static final int MSG_TYPE_DELIVER_CALLBACK = 0x01;

    ConnectionHandler(RemoteServiceConnection owner) {
        // Bound to the main looper, so every listener callback and every retry of
        // bindRemoteService runs on the main thread.
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        RemoteServiceConnection owner = ownerRef.get();
        if (owner == null) return;
        switch (msg.what) {
            case MSG_TYPE_DELIVER_CALLBACK:
                // For this message type, msg.obj must be a ServiceCallbackMessage built by
                // postCallback; the listener receives the numeric code of its InstallResult.
                ServiceCallbackMessage m = (ServiceCallbackMessage) msg.obj;
                m.listener.onServiceConnected(m.serviceName, m.payload, m.result.code());
                break;
            case MSG_TYPE_DELIVER_CONNECTED:
                owner.deliverConnected();
                break;
            case MSG_TYPE_DELIVER_DISCONNECTED:
                owner.deliverDisconnected();
                break;
            case MSG_TYPE_RECONNECT:
                owner.bindRemoteService();
                break;
            default:
                break;
        }
    }
}
