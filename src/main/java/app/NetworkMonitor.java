package app;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the connectivity broadcast and, once a burst of broadcasts has settled (after
 * networkChangeDelayTime ms), tells its listeners whether the device went online or offline.
 */
public class NetworkMonitor {

    long networkChangeDelayTime;
    DelayProvider delayProvider;
    NetworkChangeHandler changeHandler;

    private final List<NetworkStateListener> listeners = new ArrayList<>();
    private ConnectivityReceiver2 receiver;
    /**
     * Null until the first report, so the first state always reaches the listeners.
     */
    private Boolean lastConnected;

    public NetworkMonitor() {
    }

    public NetworkMonitor(DelayProvider delayProvider) {
        this.delayProvider = delayProvider;
    }

    public synchronized void register(Context context) {
        // Registers at most once, however often register is called.
        if (receiver == null) {
            receiver = new ConnectivityReceiver2(this);
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void unregister(Context context) {
        if (receiver != null) {
            // Unregistering only while registered, since unregisterReceiver throws
            // IllegalArgumentException for an unregistered receiver.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        if (changeHandler != null) {
            // Drops a pending settled change (message 1), so no listener hears of a change after
            // unregister.
            changeHandler.removeMessages(1);
        }
    }

    public void addListener(NetworkStateListener listener) {
        synchronized (listeners) {
            // Null and duplicate listeners are ignored, so each listener hears a change once.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(NetworkStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Called by NetworkChangeHandler on the main thread; listeners hear only real transitions. */
    void onNetworkChanged(Context context, boolean connected, ConnectivityManager cm, NetworkInfo info) {
        // A repeat of the last state is not passed on.
        if (lastConnected != null && lastConnected == connected) {
            return;
        }
        lastConnected = connected;
        ConnectivityLog.log("network " + (connected ? "connected" : "disconnected"));
        List<NetworkStateListener> copy;
        synchronized (listeners) {
            // Listeners run on a copy, outside the lock, so one may add or remove listeners from
            // its callback.
            copy = new ArrayList<>(listeners);
        }
        for (NetworkStateListener listener : copy) {
            if (connected) {
                listener.onNetworkStateConnected(context, cm, info);
            } else {
                listener.onNetworkStateDisconnected(context, cm, info);
            }
        }
    }
}
