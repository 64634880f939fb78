package com.iflytek.inputmethod.depend.assist.services;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener;

import java.util.List;

/**
 * The assist process's download service as other processes reach it (AssistProcessService#getDownloadHelper).
 * Calls on a dead remote do nothing and return null.
 */
public interface IRemoteDownloadManager {

    void registerDownloadTaskObserver(IDownloadTaskListener listener);

    void unregisterDownloadTaskObserver(IDownloadTaskListener listener);

    /**
     * RemoteDownloadManagerWrapper passes these, in this order, into
     * IDownloadBinder.startDownload. Keep the two parameter orders in step.
     */
    void startDownload(int type, String url, String title, String desc, String filePath, DownloadExtraBundle extra, int flag);

    void changeVisibility(String url, boolean visible);

    void changeAllVisibility(boolean visible);

    void resume(String url);

    void restart(String url);

    void stop(String url);

    void removeByUrl(String url);

    void removeByType(int type);

    /**
     * Answers null, not an empty list, when the remote is gone or the call fails, so callers must
     * check for null.
     */
    List<DownloadObserverInfo> getAllObserverInfos();

    List<DownloadObserverInfo> getObserverInfoByType(int type);

    DownloadObserverInfo getObserverInfoByUrl(String url);
}
