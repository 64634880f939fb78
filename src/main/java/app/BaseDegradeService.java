package app;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.iflytek.configdatalib.IConfigDataChangeListener;
import com.iflytek.configdatalib.rpc.base.BaseDegradeService$1;

/**
 * Service that runs config calls for processes that cannot reach the config data themselves
 * (binder: BaseDegradeService$1) and tells its listeners of changes.
 */
public abstract class BaseDegradeService extends Service {

    /**
     * The registered change listeners; created on first registration.
     */
    public RemoteCallbackList<IConfigDataChangeListener> listenerList;

    private final BaseDegradeService$1 binder = new BaseDegradeService$1(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Runs one config call; the result goes under "rv" of the returned bundle.
     */
    public abstract Bundle call(String method, Bundle args);

    /**
     * Tells every listener that the value of key in the config type changed.
     */
    protected void notifyConfigChange(String type, String key, String value) {
        // Read once into a local so the whole broadcast uses one list.
        RemoteCallbackList<IConfigDataChangeListener> listeners = listenerList;
        // No listener has registered yet, so there is nobody to tell.
        if (listeners == null) {
            return;
        }
        Uri.Builder builder = new Uri.Builder().scheme("content").authority(getPackageName())
                .appendPath(type).appendPath(key);
        // A null value leaves the query off, so listeners learn only which key changed.
        if (value != null) {
            builder.appendQueryParameter("value", value);
        }
        Uri uri = builder.build();
        // beginBroadcast and finishBroadcast must pair and must not overlap on one list, so
        // broadcasts are serialised on the list itself.
        synchronized (listeners) {
            int count = listeners.beginBroadcast();
            for (int i = 0; i < count; i++) {
                try {
                    listeners.getBroadcastItem(i).onConfigChange(uri);
                } catch (RemoteException e) {
                    // the listener's process is gone
                }
            }
            listeners.finishBroadcast();
        }
    }
}
