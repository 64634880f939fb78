package com.iflytek.inputmethod.depend.download;

import android.app.Dialog;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Shows the state of one download to the user (progress, install, error).
 */
public interface IDownloadDisplay {

    void setLogCollectListener(IDownloadLogCollectListener listener);

    void showErrorTipInfo(DownloadObserverInfo info);

    void showDownload(int resourceType, String localName, boolean isUserTrigger);

    /**
     * loadLength and globalSize are bytes, from getCurrentBytes and getTotleBytes.
     */
    void setProgress(int resourceType, String localName, boolean isUserTrigger, long loadLength, long globalSize);

    /**
     * DownloadHelperImpl calls this on the main thread for removed, installed and stopped
     * downloads.
     */
    void dismiss();

    void showInstall(String localName);

    void showDialog(Dialog dialog);
}
