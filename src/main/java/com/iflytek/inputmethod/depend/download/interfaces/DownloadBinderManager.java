package com.iflytek.inputmethod.depend.download.interfaces;

import android.content.Intent;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.List;

/**
 * The download service as the assist process offers it to binders and bundles.
 */
public interface DownloadBinderManager {

    /**
     * Listeners cross the binder. Unregister with the same object that was registered.
     */
    void registerDownloadTaskObserver(IDownloadTaskListener listener);

    void unregisterDownloadTaskObserver(IDownloadTaskListener listener);

    void startDownload(int type, String url, String title, String desc, String filePath, DownloadExtraBundle extra, int flag);

    /**
     * Adds the task to the list without starting it.
     */
    void addTaskNotDownload(int type, String url, String title, String desc, String filePath, DownloadExtraBundle extra, int flag);

    void changeVisibility(String url, boolean visible);

    void changeAllVisibility(boolean visible);

    void resume(String url);

    void resumeAll();

    void restart(String url);

    void restartAll();

    void stop(String url);

    void stopAll();

    void removeByUrl(String url);

    void removeByType(int type);

    void removeAll();

    List<DownloadObserverInfo> getAllObserverInfos();

    List<DownloadObserverInfo> getObserverInfoByType(int type);

    DownloadObserverInfo getObserverInfoByUrl(String url);

    /**
     * Takes the binder form IImeInstallListener, where DownloadManager takes ImeInstallCallback.
     */
    void setImeInstallListener(IImeInstallListener listener);

    void onInstallFinish(int type, String url, String filePath, int result);

    void onStartInput();

    void onReceiveNetChange(Intent intent);
}
