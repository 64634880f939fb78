package com.iflytek.depend.remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Asks another process to load a bundle; the listener is told when it is loaded.
 */
public interface IRemoteBundleConnect extends IInterface {
    /**
     * The outcome comes through listener.onBundleLoad, not a return value.
     */
    void load(String packageName, IBundleListener listener) throws RemoteException;
}
