/*
 * Abstract base for download task listeners; subclasses implement callbacks for a
 * DownloadObserverInfo being added, making progress, changing status and being removed. Each
 * instance builds its own DownloadTaskObserver and DownloadTaskHandler, both constructed with this
 * instance. getTaskObserver exposes the observer as an OnDownloadTaskListener.
 */
package com.iflytek.inputmethod.depend.download;

import app.DownloadTaskHandler;
import app.DownloadTaskObserver;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.OnDownloadTaskListener;

public abstract class DownloadTaskCallBack {
    private static final int MSG_ADD = 1;
    private static final int MSG_REMOVE = 2;
    private static final int MSG_STATUS_CHANGE = 3;
    private static final int MSG_PROGRESS = 4;

    private OnDownloadTaskListener mDownloadTaskObserver = new DownloadTaskObserver(this);
    public DownloadTaskHandler mHandler = new DownloadTaskHandler(this);

    public OnDownloadTaskListener getTaskObserver() {
        return mDownloadTaskObserver;
    }

    /**
     * 下载任务添加时的回叫
     */
    public abstract void onAdded(DownloadObserverInfo recordInfo);

    /**
     * 下载进度回叫
     */
    public abstract void onProgress(DownloadObserverInfo recordInfo);

    /**
     * 下载任务状态改变回叫
     */
    public abstract void onStatusChanged(DownloadObserverInfo recordInfo);

    /**
     * 下载任务移除时的回叫
     */
    public abstract void onRemoved(DownloadObserverInfo recordInfo);

}
