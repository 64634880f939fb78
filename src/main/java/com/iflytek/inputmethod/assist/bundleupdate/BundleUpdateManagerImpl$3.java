/*
 * Listens for download events and acts only on status changes for bundle downloads. When the
 * owning manager is still alive and a bundle download has finished with non-null extra data, it
 * hands the event to a BundleDownloadFinishTask queued through AsyncExecutor under the
 * "bundleUpdate" name.
 */
package com.iflytek.inputmethod.assist.bundleupdate;

import app.BundleDownloadFinishTask;
import app.BundleUpdateManagerImpl;

import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener$Stub;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * 下载任务回调
 */
public class BundleUpdateManagerImpl$3 extends IDownloadTaskListener$Stub {
    /**
     * Owning manager; checked for destruction before any event is handled.
     */
    public final BundleUpdateManagerImpl bundleUpdateManager;

    public BundleUpdateManagerImpl$3(BundleUpdateManagerImpl bundleUpdateManagerImpl) {
        this.bundleUpdateManager = bundleUpdateManagerImpl;
    }

    /**
     * Add, remove and progress events are ignored; only status changes can start finish handling.
     */
    @Override
    public void onAdded(DownloadObserverInfo downloadObserverInfo) {

    }

    @Override
    public void onRemoved(DownloadObserverInfo downloadObserverInfo) {

    }

    @Override
    public void onProgress(DownloadObserverInfo downloadObserverInfo) {

    }

    @Override
    public void onStatusChanged(DownloadObserverInfo downloadObserverInfo) {

        // Once the manager is destroyed, no finish task is queued.
        if (BundleUpdateManagerImpl.isDestroyed(bundleUpdateManager)) {
            return;
        }
        if (downloadObserverInfo.getType() != ImeDownloadConstants.TYPE_GET_BUNDLE) {
            return;
        }
        // A finished download without extra data is dropped.
        if (DownloadStatus.isAlreadyFinished(downloadObserverInfo.getStatus())
                && downloadObserverInfo.getExtra() != null) {
            // The task gets this listener and the event, so it runs outside the callback.
            AsyncExecutor.executeSerial(new BundleDownloadFinishTask(this, downloadObserverInfo),
                    "bundleUpdate");
        }
    }
}
