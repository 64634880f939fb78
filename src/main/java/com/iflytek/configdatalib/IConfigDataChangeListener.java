package com.iflytek.configdatalib;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told (across processes) that a config value changed: content://&lt;authority&gt;/&lt;type&gt;/&lt;key&gt;
 * with the new value in the query parameter "value". IConfigDataChangeListener$Stub is its
 * receiving side, app.ConfigDataChangeListenerProxy its calling side.
 */
public interface IConfigDataChangeListener extends IInterface {
    /**
     * Declared to throw RemoteException because the call crosses process boundaries.
     */
    void onConfigChange(Uri uri) throws RemoteException;
}
