package com.iflytek.inputmethod.depend.download.interfaces;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.List;

/**
 * The download manager inside the assist process, behind DownloadBinderManager.
 */
public interface DownloadManager {

    void onStartInput();

    /**
     * Holds a single listener, unlike the register and unregister pair of DownloadBinderManager.
     */
    void setOnDownloadTaskListener(OnDownloadTaskListener listener);

    void startDownload(int type, String url, String title, String desc, String filePath, DownloadExtraBundle extra, int flag);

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
     * Takes the in-process ImeInstallCallback, not the binder IImeInstallListener.
     */
    void setImeInstallListener(ImeInstallCallback listener);

    void onInstallFinish(int type, String url, String filePath, int result);
}
