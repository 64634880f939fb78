/*
 * Sends each plugin state change to every listener in the activator's plugin listener list.
 * Nothing is sent while that list is null.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.plugin.interfaces.OnPluginResultListener;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class PluginStateBroadcaster implements OnPluginResultListener {
    public PluginStateBroadcaster(BundleActivatorImpl outer) {
        this.outer = outer;
    }

    @Override
    public void onPluginState(int type, String pluginId, int state) {
        if (outer.pluginResultListeners != null) {
            // Locking the shared list keeps two state changes from overlapping their begin and
            // finish broadcast pairs.
            synchronized (outer.pluginResultListeners) {
                int count = outer.pluginResultListeners.beginBroadcast();
                for (int i = 0; i < count; ++i) {
                    try {
                        // One failing listener is skipped, so the rest still get the state.
                        outer.pluginResultListeners.getBroadcastItem(i).onPluginState(type, pluginId, state);
                    } catch (RemoteException e) {
                    }
                }
                // Must follow every beginBroadcast, even after skipped listeners, or the list
                // stays in broadcast state.
                outer.pluginResultListeners.finishBroadcast();
            }
        }
    }

    final BundleActivatorImpl outer;
}
