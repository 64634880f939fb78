/*
 * Callbacks for network loss and gain, each given the context, the connectivity manager and the
 * network info.
 */
package app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public interface NetworkStateListener {

    void onNetworkStateDisconnected(Context context, ConnectivityManager connectivityManager, NetworkInfo networkInfo);

    void onNetworkStateConnected(Context context, ConnectivityManager connectivityManager, NetworkInfo networkInfo);
}
