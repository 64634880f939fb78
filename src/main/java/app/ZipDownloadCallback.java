/*
 * Watches the DIY data zip download started by ResourceInfoCallback. On status 4 it saves the
 * server upTime as the online timestamp and now as the update time, so shouldUpdate returns false
 * for a day. It then queues ZipInstallTask and unbinds. On status 6 it unbinds and notifies
 * observers, so waiting list requests fall back to local data; a null info also notifies. Other
 * statuses are ignored and keep the observer bound.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.sdk.thread.AsyncExecutor;

class ZipDownloadCallback extends DownloadTaskCallBack {
    final String upTime;
    final ResourceInfoCallback owner;
    final DownloadHelper helper;

    ZipDownloadCallback(ResourceInfoCallback owner, String upTime,
                        DownloadHelper helper) {
        this.owner = owner;
        this.upTime = upTime;
        this.helper = helper;
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        if (info == null) {
            owner.owner.notifyChanged();
        } else {
            int status = info.getStatus();
            if (status == 4) {
                // The timestamps are saved before the install runs, so they are set even if the
                // unzip later fails.
                RunConfig.setOnlineSkinDIYDataTimeStamp(upTime);
                RunConfig.setSkinDIYUpdateTime(System.currentTimeMillis());
                SkinDiyUtils.logDebug("download zip file success, path = " + info.getFilePath());
                ZipInstallTask task = new ZipInstallTask(this, info);
                AsyncExecutor.executeSerial(task, "SkinDIY");
                helper.unBindObserver(this);
            } else if (status == 6) {
                helper.unBindObserver(this);
                SkinDiyUtils.logDebug("download failed: " + info.getErrorDetail());
                owner.owner.notifyChanged();
            }
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {

    }

    @Override
    public void onProgress(DownloadObserverInfo info) {

    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
    }
}
