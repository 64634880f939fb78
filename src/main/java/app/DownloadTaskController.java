package app;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallCallback;
import com.iflytek.inputmethod.depend.download.interfaces.OnDownloadTaskListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The download bundle's task list. Each task, keyed by its url, is kept as a DownloadObserverInfo and run by
 * the download engine (DownloadManager); its changes go to the task listener and the log listener, and a
 * finished download is handed to the install callback.
 */
public class DownloadTaskController extends DownloadEventAdapter {

    private final Context mContext;
    private final DownloadLogListener mLogListener;
    private final DownloadMonitorLogHelper mMonitorLogHelper;
    /**
     * Guarded by locking on the map itself. Every access below takes that lock, and lists handed
     * out are copies.
     */
    private final Map<String, DownloadObserverInfo> mTasks = new LinkedHashMap<String, DownloadObserverInfo>();

    private IAppConfig mAppConfig;
    private OnDownloadTaskListener mTaskListener;
    private ImeInstallCallback mInstallCallback;

    public DownloadTaskController(BundleContext bundleContext, DownloadLogListener logListener,
                                  DownloadMonitorLogHelper monitorLogHelper) {
        mContext = bundleContext.getApplicationContext();
        mLogListener = logListener;
        mMonitorLogHelper = monitorLogHelper;
        // The engine is set up and this controller subscribed here; onDestroy undoes both.
        DownloadManager.INSTANCE.init(mContext);
        DownloadManager.INSTANCE.addListener(this);
    }

    /**
     * The app config, once the assist bundle has published it.
     */
    public void setAppConfig(IAppConfig appConfig) {
        mAppConfig = appConfig;
    }

    public void setOnDownloadTaskListener(OnDownloadTaskListener listener) {
        mTaskListener = listener;
    }

    public void setImeInstallListener(ImeInstallCallback listener) {
        mInstallCallback = listener;
    }

    public void startDownload(int type, String url, String title, String desc, String filePath,
                              DownloadExtraBundle extra, int flag) {
        DownloadObserverInfo info = addTask(type, url, title, desc, filePath, extra, flag);
        if (info != null) {
            runTask(info, flag);
        }
    }

    public void addTaskNotDownload(int type, String url, String title, String desc, String filePath,
                                   DownloadExtraBundle extra, int flag) {
        addTask(type, url, title, desc, filePath, extra, flag);
    }

    private DownloadObserverInfo addTask(int type, String url, String title, String desc, String filePath,
                                         DownloadExtraBundle extra, int flag) {
        // A null or empty url adds nothing and returns null, so startDownload then starts nothing.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        DownloadObserverInfo info;
        boolean added = false;
        synchronized (mTasks) {
            info = mTasks.get(url);
            // Only a url not seen before gets a new info, in waiting status and visible. A known
            // url keeps its existing info, status, bytes and visibility.
            if (info == null) {
                info = new DownloadObserverInfo();
                info.setUrl(url);
                info.setStatus(DownloadStatus.STATUS_WAITING);
                info.setVisibility(true);
                mTasks.put(url, info);
                added = true;
            }
            // These fields are overwritten on every call, even for a task that already exists.
            info.setType(type);
            info.setTitle(title);
            info.setDesc(desc);
            info.setSpecifiedPath(filePath);
            info.setExtra(extra);
            info.setLastDownloadTime(System.currentTimeMillis());
        }
        // onAdded runs outside the lock and only for a new url; a repeated request is not
        // reported.
        if (added && mTaskListener != null) {
            mTaskListener.onAdded(info);
        }
        return info;
    }

    /**
     * A path ending with a separator, or an existing folder, is the folder to save in (the engine names
     * the file); any other path is the file itself. Without a path the file goes to the download folder.
     */
    private void runTask(DownloadObserverInfo info, int flag) {
        String path = info.getSpecifiedPath();
        String saveDir;
        String saveName = null;
        // Example: "x/y/" saves into x/y under the engine's name, and "x/y/a.apk" saves as a.apk
        // in x/y.
        if (TextUtils.isEmpty(path)) {
            saveDir = DownloadUtils.getDownloadPath();
        } else if (path.endsWith(File.separator) || new File(path).isDirectory()) {
            saveDir = path;
        } else {
            File file = new File(path);
            // For a bare name such as "a.apk", getParent returns null and that null is passed on
            // as the folder.
            saveDir = file.getParent();
            saveName = file.getName();
        }
        DownloadManager.INSTANCE.startDownload(info.getUrl(), saveDir, saveName, info.getType(), flag, info.getExtra());
    }

    public void changeVisibility(String url, boolean visible) {
        DownloadObserverInfo info = getObserverInfoByUrl(url);
        if (info != null) {
            info.setVisibility(visible);
        }
    }

    public void changeAllVisibility(boolean visible) {
        for (DownloadObserverInfo info : getAllObserverInfos()) {
            info.setVisibility(visible);
        }
    }

    public void resume(String url) {
        // Urls this controller never added are ignored.
        if (getObserverInfoByUrl(url) != null) {
            DownloadManager.INSTANCE.resumeDownload(url);
        }
    }

    public void resumeAll() {
        for (DownloadObserverInfo info : getAllObserverInfos()) {
            // Only stopped tasks resume; waiting, failed and finished ones are left as they are.
            if (info.getStatus() == DownloadStatus.STATUS_STOPPED) {
                DownloadManager.INSTANCE.resumeDownload(info.getUrl());
            }
        }
    }

    /**
     * Runs the task again from the start.
     */
    public void restart(String url) {
        DownloadObserverInfo info = getObserverInfoByUrl(url);
        if (info != null) {
            // The engine is told to stop before the counters reset. The task starts again with
            // flag 0, not the flag it was first started with.
            DownloadManager.INSTANCE.stopDownload(url, true);
            info.setCurrentBytes(0);
            info.setErrorCode(0);
            setStatus(info, DownloadStatus.STATUS_WAITING);
            runTask(info, 0);
        }
    }

    public void restartAll() {
        for (DownloadObserverInfo info : getAllObserverInfos()) {
            // Stopped and failed tasks both start over from zero, unlike resumeAll, which takes
            // only stopped ones.
            if (info.getStatus() == DownloadStatus.STATUS_STOPPED || info.getStatus() == DownloadStatus.STATUS_ERROR) {
                restart(info.getUrl());
            }
        }
    }

    public void stop(String url) {
        if (getObserverInfoByUrl(url) != null) {
            DownloadManager.INSTANCE.pauseDownload(url);
        }
    }

    public void stopAll() {
        DownloadManager.INSTANCE.pauseAll();
    }

    public void removeByUrl(String url) {
        DownloadObserverInfo info;
        synchronized (mTasks) {
            // The task leaves the map under the lock first, so a second call for the same url
            // finds nothing and neither removes nor notifies again.
            info = mTasks.remove(url);
        }
        if (info != null) {
            DownloadManager.INSTANCE.removeDownload(url);
            if (mTaskListener != null) {
                mTaskListener.onRemoved(info);
            }
        }
    }

    public void removeByType(int type) {
        // Iterates a copy, so removing while looping is allowed.
        for (DownloadObserverInfo info : getObserverInfoByType(type)) {
            removeByUrl(info.getUrl());
        }
    }

    public void removeAll() {
        for (DownloadObserverInfo info : getAllObserverInfos()) {
            removeByUrl(info.getUrl());
        }
    }

    public List<DownloadObserverInfo> getAllObserverInfos() {
        synchronized (mTasks) {
            return new ArrayList<DownloadObserverInfo>(mTasks.values());
        }
    }

    public List<DownloadObserverInfo> getObserverInfoByType(int type) {
        List<DownloadObserverInfo> result = new ArrayList<DownloadObserverInfo>();
        for (DownloadObserverInfo info : getAllObserverInfos()) {
            if (info.getType() == type) {
                result.add(info);
            }
        }
        return result;
    }

    public DownloadObserverInfo getObserverInfoByUrl(String url) {
        synchronized (mTasks) {
            return url == null ? null : mTasks.get(url);
        }
    }

    /**
     * The install of a finished download is over: its result goes to the log listener.
     */
    public void onInstallFinish(int type, String url, String filePath, int result) {
        DownloadObserverInfo info = getObserverInfoByUrl(url);
        if (info != null) {
            // Status becomes installed whatever the result is; the result goes only to the log
            // listener.
            setStatus(info, DownloadStatus.STATUS_INSTALLED);
        }
        if (mLogListener != null) {
            mLogListener.onDownloadError(result, url, type);
        }
    }

    public void onReceiveNetChange(Intent intent) {
        // The intent is not read; availability is asked of NetworkUtils directly.
        DownloadManager.INSTANCE.setNetworkState(NetworkUtils.isNetworkAvailable(mContext));
    }

    public void onDestroy() {
        DownloadManager.INSTANCE.removeListener(this);
        DownloadManager.INSTANCE.release();
        // Cleared after unsubscribing. The null checks below then skip any later callbacks.
        mTaskListener = null;
        mInstallCallback = null;
    }

    /**
     * Every status change goes through here, so the task listener hears each one, even finished
     * and installing back to back.
     */
    private void setStatus(DownloadObserverInfo info, int status) {
        info.setStatus(status);
        if (mTaskListener != null) {
            mTaskListener.onStatusChanged(info);
        }
    }

    /**
     * Nothing is logged without a log listener.
     */
    private void log(int event, DownloadObserverInfo info) {
        if (mLogListener != null) {
            mLogListener.onDownloadStatus(event, info.getType(), info.getUrl(), info.getFilePath(), info.getExtra());
        }
    }

    // events of the download engine

    @Override
    public void onDownloadStarted(@NonNull DownloadRequestInfo requestInfo) {
        DownloadObserverInfo info = getObserverInfoByUrl(requestInfo.getUrl());
        if (info != null) {
            setStatus(info, DownloadStatus.STATUS_STARTED);
            log(1, info);
        }
    }

    @Override
    public void onDownloadRunning(@NonNull DownloadRequestInfo requestInfo) {
        DownloadObserverInfo info = getObserverInfoByUrl(requestInfo.getUrl());
        if (info != null) {
            setStatus(info, DownloadStatus.STATUS_RUNNING);
        }
    }

    @Override
    public void onDownloadProgressChanged(@NonNull DownloadRequestInfo requestInfo, long total, long current, float pct) {
        DownloadObserverInfo info = getObserverInfoByUrl(requestInfo.getUrl());
        if (info != null) {
            // Total comes before current in the engine's order. A total of 0 is stored as it is.
            info.setTotleBytes(total);
            info.setCurrentBytes(current);
            if (mTaskListener != null) {
                mTaskListener.onProgress(info);
            }
        }
    }

    @Override
    public void onDownloadStopped(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadResultInfo result) {
        DownloadObserverInfo info = getObserverInfoByUrl(requestInfo.getUrl());
        // Only the status changes; the bytes received stay as they were.
        if (info != null) {
            setStatus(info, DownloadStatus.STATUS_STOPPED);
        }
    }

    @Override
    public void onDownloadSuccess(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @Nullable DownloadResultInfo result) {
        DownloadObserverInfo info = getObserverInfoByUrl(requestInfo.getUrl());
        if (info != null) {
            // Sizes are taken from the file on disk, so current equals total here even if the last
            // progress event was lower.
            info.setFilePath(file.getPath());
            info.setCurrentBytes(file.length());
            info.setTotleBytes(file.length());
            setStatus(info, DownloadStatus.STATUS_FINISHED);
            log(9, info);
            // Read once into a local, so an onDestroy on another thread cannot null it between the
            // check and the call.
            ImeInstallCallback callback = mInstallCallback;
            if (callback != null) {
                // Without a callback the task stays finished. With one it moves to installing
                // before install runs, and onInstallFinish later sets installed.
                setStatus(info, DownloadStatus.STATUS_INSTALLING);
                callback.install(info.getUrl(), info.getType(), info.getFilePath(), info.getExtra());
            }
        }
    }

    @Override
    public void onDownloadFailed(@NonNull DownloadRequestInfo requestInfo, int errorCode, @Nullable DownloadResultInfo result) {
        DownloadObserverInfo info = getObserverInfoByUrl(requestInfo.getUrl());
        if (info != null) {
            // The code is set before the status change, so onStatusChanged already sees it.
            info.setErrorCode(errorCode);
            setStatus(info, DownloadStatus.STATUS_ERROR);
            log(2, info);
        }
    }
}
