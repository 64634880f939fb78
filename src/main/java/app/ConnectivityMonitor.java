package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the network connection changes: whether one is up and its type
 * (ConnectivityManager.TYPE_*, -1 when none). One broadcast receiver serves all listeners while
 * any is registered.
 */
public final class ConnectivityMonitor {

    public static final ConnectivityMonitor INSTANCE = new ConnectivityMonitor();

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected, int connType);
    }

    private final List<ConnectivityListener> listeners = new ArrayList<ConnectivityListener>();

    private BroadcastReceiver receiver;

    private ConnectivityMonitor() {
    }

    public synchronized void register(Context context, ConnectivityListener listener) {
        // Duplicates are ignored, so one unregister call always removes a listener.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    notifyChanged(c);
                }
            };
            // Registered on the application context, so it outlives the caller's context;
            // unregister uses that same context.
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void unregister(Context context, ConnectivityListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && receiver != null) {
            // Thrown when the receiver is not registered with that context.
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // already unregistered
            }
            receiver = null;
        }
    }

    /**
     * Each listener gets the state read at broadcast time.
     */
    private void notifyChanged(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean connected = info != null && info.isConnected();
        // When a network exists but is not connected, connected is false while type is still that
        // network's type.
        int type = info != null ? info.getType() : -1;
        List<ConnectivityListener> copy;
        synchronized (this) {
            // The copy lets listeners register or unregister during the callback without changing
            // the list being iterated.
            copy = new ArrayList<ConnectivityListener>(listeners);
        }
        for (ConnectivityListener listener : copy) {
            listener.onConnectivityChanged(connected, type);
        }
    }
}
