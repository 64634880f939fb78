package com.iflytek.inputmethod.depend.download.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Cross-process form of {@link OnDownloadTaskListener}; the binder side is IDownloadTaskListener$Stub.
 */
public interface IDownloadTaskListener extends IInterface {

    /**
     * Each method matches the same-named one in OnDownloadTaskListener, but may throw
     * RemoteException when the other process has gone.
     */
    void onAdded(DownloadObserverInfo info) throws RemoteException;

    void onRemoved(DownloadObserverInfo info) throws RemoteException;

    void onStatusChanged(DownloadObserverInfo info) throws RemoteException;

    void onProgress(DownloadObserverInfo info) throws RemoteException;
}
