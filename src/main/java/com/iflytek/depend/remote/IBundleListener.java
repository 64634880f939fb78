package com.iflytek.depend.remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told (across processes) when a bundle asked for through IRemoteBundleConnect.load is loaded.
 */
public interface IBundleListener extends IInterface {
    /**
     * packageName is the one given to IRemoteBundleConnect.load.
     */
    void onBundleLoad(String packageName, String message, boolean success) throws RemoteException;
}
