package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener;
import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallListener;
import java.util.List;

/**
 * Binder contract IDownloadBinder; IDownloadBinder$Stub is its service side, DownloadBinderProxy its caller side.
 */
public interface IDownloadBinder extends IInterface {
    void registerDownloadTaskObserver(IDownloadTaskListener listener) throws RemoteException;

    void unregisterDownloadTaskObserver(IDownloadTaskListener listener) throws RemoteException;

    /**
     * RemoteDownloadManagerWrapper fills these by position from type, url, title, desc, filePath,
     * extra and flag. The names here differ, so only the order links them.
     */
    void startDownload(int ime, String url, String md5, String domain, String sign, DownloadExtraBundle extras, int priority) throws RemoteException;

    void addTaskNotDownload(int ime, String url, String md5, String domain, String sign, DownloadExtraBundle extras, int priority) throws RemoteException;

    void changeVisibility(String domain, boolean visible) throws RemoteException;

    void changeAllVisibility(boolean visible) throws RemoteException;

    void resume(String domain) throws RemoteException;

    void resumeAll() throws RemoteException;

    void restart(String domain) throws RemoteException;

    void restartAll() throws RemoteException;

    void stop(String domain) throws RemoteException;

    void stopAll() throws RemoteException;

    void removeByUrl(String domain) throws RemoteException;

    void removeByType(int ime) throws RemoteException;

    void removeAll() throws RemoteException;

    List<DownloadObserverInfo> getAllObserverInfos() throws RemoteException;

    List<DownloadObserverInfo> getObserverInfoByType(int ime) throws RemoteException;

    DownloadObserverInfo getObserverInfoByUrl(String domain) throws RemoteException;

    /**
     * Null clears the listener. The install result is expected back through onInstallFinish.
     */
    void setImeInstallListener(IImeInstallListener listener) throws RemoteException;

    /**
     * RemoteDownloadManagerWrapper calls this with type, url, path and result, in that order, on
     * whichever binder is current when the install ends.
     */
    void onInstallFinish(int ime, String domain, String sign, int result) throws RemoteException;

    void onStartInput() throws RemoteException;
}
