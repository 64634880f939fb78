package com.iflytek.inputmethod.depend.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.assist.services.IRemoteDownloadManager;
import com.iflytek.inputmethod.depend.download.constants.DownloadConstants;
import com.iflytek.inputmethod.depend.download.constants.DownloadFlag;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener$Stub;
import com.iflytek.inputmethod.depend.download.interfaces.OnDownloadTaskListener;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * DownloadHelper over the remote download service. One task listener is registered with the service
 * while observers are bound; each event goes to the callbacks bound to its download type, and the
 * events of the download started last drive the display, if one is set.
 */
public class DownloadHelperImpl implements DownloadHelper {

    private final Context mContext;
    private IRemoteDownloadManager mRemoteManager;
    private IDownloadDisplay mDisplay;

    /** The download the display follows. */
    private String mDisplayUrl;
    private String mDisplayTitle;
    private int mDisplayType;
    private int mDisplayFlag;

    /** The download types each bound callback follows (one callback may follow several). */
    private final Map<DownloadTaskCallBack, List<Integer>> mObservers = new LinkedHashMap<DownloadTaskCallBack, List<Integer>>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final TaskListener mTaskListener = new TaskListener();
    private boolean mListenerRegistered;

    public DownloadHelperImpl(Context context, IRemoteDownloadManager manager) {
        mContext = context;
        mRemoteManager = manager;
    }

    @Override
    public synchronized void setIRemoteDownloadManager(IRemoteDownloadManager manager) {
        if (mRemoteManager == manager) {
            return;
        }
        unregisterListener();
        mRemoteManager = manager;
        if (!mObservers.isEmpty() || mDisplay != null) {
            registerListener();
        }
    }

    @Override
    public synchronized void setDownloadDisplay(IDownloadDisplay display) {
        mDisplay = display;
        if (display != null) {
            registerListener();
        }
    }

    @Override
    public void download(int type, String title, String desc, String url, String savePath, DownloadExtraBundle extra, int flag) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        IRemoteDownloadManager manager;
        IDownloadDisplay display;
        synchronized (this) {
            manager = mRemoteManager;
            display = mDisplay;
            if (display != null) {
                mDisplayUrl = url;
                mDisplayTitle = title;
                mDisplayType = type;
                mDisplayFlag = flag;
            }
        }
        if (manager == null) {
            return;
        }
        if (display != null) {
            display.showDownload(type, title, true);
        }
        manager.startDownload(type, url, title, desc, savePath, extra, flag);
    }

    @Override
    public void download(int type, String title, String desc, String url, String savePath, int flag, String backupUrl) {
        DownloadExtraBundle extra = null;
        if (!TextUtils.isEmpty(backupUrl)) {
            extra = new DownloadExtraBundle();
            extra.putString(DownloadConstants.EXTRA_BACKUP_LINK_URL, backupUrl);
        }
        download(type, title, desc, url, savePath, extra, flag);
    }

    @Override
    public synchronized void bindObserver(int type, DownloadTaskCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (!mObservers.containsKey(callBack)) {
            mObservers.put(callBack, new ArrayList<Integer>());
        }
        mObservers.get(callBack).add(type);
        registerListener();
    }

    @Override
    public synchronized void unBindObserver(DownloadTaskCallBack callBack) {
        mObservers.remove(callBack);
        if (mObservers.isEmpty() && mDisplay == null) {
            unregisterListener();
        }
    }

    @Override
    public DownloadObserverInfo getDownloadInfo(String url) {
        IRemoteDownloadManager manager = mRemoteManager;
        if (manager == null || TextUtils.isEmpty(url)) {
            return null;
        }
        return manager.getObserverInfoByUrl(url);
    }

    @Override
    public List<DownloadObserverInfo> getDownloadInfo(int type) {
        IRemoteDownloadManager manager = mRemoteManager;
        return manager != null ? manager.getObserverInfoByType(type) : null;
    }

    @Override
    public List<DownloadObserverInfo> getAllDownloadInfos() {
        IRemoteDownloadManager manager = mRemoteManager;
        return manager != null ? manager.getAllObserverInfos() : null;
    }

    @Override
    public void stop(String url) {
        IRemoteDownloadManager manager = mRemoteManager;
        if (manager != null) {
            manager.stop(url);
        }
    }

    @Override
    public void resume(String url) {
        IRemoteDownloadManager manager = mRemoteManager;
        if (manager != null) {
            manager.resume(url);
        }
    }

    @Override
    public void restart(String url) {
        IRemoteDownloadManager manager = mRemoteManager;
        if (manager != null) {
            manager.restart(url);
        }
    }

    @Override
    public void remove(String url) {
        IRemoteDownloadManager manager = mRemoteManager;
        if (manager != null) {
            manager.removeByUrl(url);
        }
    }

    @Override
    public void remove(int type) {
        IRemoteDownloadManager manager = mRemoteManager;
        if (manager != null) {
            manager.removeByType(type);
        }
    }

    @Override
    public void changeAllVisibility(boolean visible) {
        IRemoteDownloadManager manager = mRemoteManager;
        if (manager != null) {
            manager.changeAllVisibility(visible);
        }
    }

    @Override
    public void hideDownload() {
        IDownloadDisplay display;
        String url;
        int flag;
        synchronized (this) {
            display = mDisplay;
            url = mDisplayUrl;
            flag = mDisplayFlag;
            mDisplay = null;
            mDisplayUrl = null;
            if (mObservers.isEmpty()) {
                unregisterListener();
            }
        }
        if (display != null) {
            display.dismiss();
        }
        // The download goes on; a visible task shows its notification from now on.
        IRemoteDownloadManager manager = mRemoteManager;
        if (manager != null && url != null && DownloadFlag.isVisible(flag)) {
            manager.changeVisibility(url, true);
        }
    }

    @Override
    public void destory() {
        IDownloadDisplay display;
        synchronized (this) {
            display = mDisplay;
            mDisplay = null;
            mDisplayUrl = null;
            mObservers.clear();
            unregisterListener();
        }
        mMainHandler.removeCallbacksAndMessages(null);
        if (display != null) {
            display.dismiss();
        }
    }

    @Override
    public void onDisplayHide() {
        hideDownload();
    }

    @Override
    public void onDisplayCheck() {
        // Opens the settings page of the download list (as the download notification does).
        Intent intent = SettingLauncher.getIntent(mContext, null, SettingViewType.DOWNLOAD);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }

    private void registerListener() {
        if (!mListenerRegistered && mRemoteManager != null) {
            mRemoteManager.registerDownloadTaskObserver(mTaskListener);
            mListenerRegistered = true;
        }
    }

    private void unregisterListener() {
        if (mListenerRegistered && mRemoteManager != null) {
            mRemoteManager.unregisterDownloadTaskObserver(mTaskListener);
        }
        mListenerRegistered = false;
    }

    /**
     * The task observers of the callbacks bound to this type.
     */
    private synchronized List<OnDownloadTaskListener> observersOf(int type) {
        List<OnDownloadTaskListener> result = new ArrayList<OnDownloadTaskListener>();
        for (Map.Entry<DownloadTaskCallBack, List<Integer>> entry : mObservers.entrySet()) {
            if (entry.getValue().contains(type)) {
                result.add(entry.getKey().getTaskObserver());
            }
        }
        return result;
    }

    /**
     * Brings the display up to date with an event of the download it follows, on the main thread.
     */
    private void updateDisplay(final DownloadObserverInfo info, final boolean removed) {
        if (info == null || mDisplay == null || info.getUrl() == null || !info.getUrl().equals(mDisplayUrl)) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IDownloadDisplay display = mDisplay;
                if (display == null || !info.getUrl().equals(mDisplayUrl)) {
                    return;
                }
                int status = info.getStatus();
                if (removed || status == DownloadStatus.STATUS_INSTALLED || status == DownloadStatus.STATUS_STOPPED) {
                    display.dismiss();
                } else if (status == DownloadStatus.STATUS_ERROR) {
                    display.showErrorTipInfo(info);
                } else if (DownloadStatus.isAlreadyFinished(status)) {
                    if (DownloadFlag.isInstall(mDisplayFlag)) {
                        display.showInstall(mDisplayTitle);
                    } else {
                        display.dismiss();
                    }
                } else {
                    display.setProgress(mDisplayType, mDisplayTitle, true, info.getCurrentBytes(), info.getTotleBytes());
                }
            }
        });
    }

    /**
     * Receives the service's events (on a binder thread) and hands them on.
     */
    private class TaskListener extends IDownloadTaskListener$Stub {

        @Override
        public void onAdded(DownloadObserverInfo info) {
            if (info == null) {
                return;
            }
            for (OnDownloadTaskListener listener : observersOf(info.getType())) {
                listener.onAdded(info);
            }
        }

        @Override
        public void onRemoved(DownloadObserverInfo info) {
            if (info == null) {
                return;
            }
            for (OnDownloadTaskListener listener : observersOf(info.getType())) {
                listener.onRemoved(info);
            }
            updateDisplay(info, true);
        }

        @Override
        public void onStatusChanged(DownloadObserverInfo info) {
            if (info == null) {
                return;
            }
            // the callbacks see the task as it stood at this event (the service moves it on at once,
            // from finished to installing), as a copy over the binder from another process would be
            DownloadObserverInfo event = new DownloadObserverInfo(info);
            for (OnDownloadTaskListener listener : observersOf(info.getType())) {
                listener.onStatusChanged(event);
            }
            updateDisplay(event, false);
        }

        @Override
        public void onProgress(DownloadObserverInfo info) {
            if (info == null) {
                return;
            }
            for (OnDownloadTaskListener listener : observersOf(info.getType())) {
                listener.onProgress(info);
            }
            updateDisplay(info, false);
        }
    }
}
