/*
 * Runs on the main looper. Any message reads the active network, which counts as connected only
 * when it exists and is available, and passes that result with the context, manager and info to
 * NetworkMonitor.onNetworkChanged.
 */
package app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NetworkChangeHandler extends Handler {

    private Context context;
    private NetworkMonitor monitor;

    public NetworkChangeHandler(Context context, NetworkMonitor monitor) {
        super(Looper.getMainLooper());
        this.context = context;
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activity = cm.getActiveNetworkInfo();
        boolean connected = activity != null && activity.isAvailable();
        this.monitor.onNetworkChanged(this.context, connected, cm, activity);
    }
}
