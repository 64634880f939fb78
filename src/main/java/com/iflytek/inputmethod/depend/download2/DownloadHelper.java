/*
 * Wraps one download request (URL, save path, digest, type, flag and extra bundle) with an
 * optional on-screen displayer and an optional external event listener, and offers static
 * operations that log and queue download-management work on AsyncExecutor. On the instance path,
 * start either asks the displayer for confirmation or goes straight to performStart, which checks
 * the network, shows initial progress and queues a PerformStartTask. Download events arrive at the
 * inner DownloadEventForwarder, which keeps those for this helper's URL, drives the displayer
 * (progress, error tip, installing view, dismissal) and relays them to the external listener. The
 * forwarder unregisters itself on stop, removal, failure and completion events. The helper and the
 * forwarder share mDownloadInfo, mDisplayer and mForceHideDisplayer, and mUIHandler is created
 * lazily to move displayer dismissal onto the main thread.
 */
package com.iflytek.inputmethod.depend.download2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import app.DisplayerHiddenTask;
import app.StopAllDownloadsTask;
import app.RemoveDownloadTask;
import app.RemoveDownloadsByTypeTask;
import app.RemoveAllDownloadsTask;
import app.ResumeDownloadTask;
import app.ResumeAllDownloadsTask;
import app.RestartDownloadTask;
import app.GetAllDownloadInfosTask;
import app.GetDownloadInfosByTypeTask;
import app.GetDownloadInfoByUrlTask;
import app.DisplayerCancelTask;
import app.ChangeNotificationVisibilityTask;
import app.ChangeAllNotificationsVisibilityTask;
import app.RegisterGlobalListenerTask;
import app.UnregisterListenerTask;
import app.RegisterSilentListenerTask;
import app.UnregisterSilentListenerTask;
import app.ChangeSilentLimitHourTask;
import app.DismissDisplayerTask;
import app.ShowConfirmCallback;
import app.PerformStartTask;
import app.ErrorTipRetryCallback;
import app.ErrorTipCancelCallback;
import app.ErrorTipCloseCallback;
import app.StopDownloadTask;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.callback.DownloadInfoCallback;
import com.iflytek.inputmethod.depend.download2.callback.DownloadInfosCallback;
import com.iflytek.inputmethod.depend.download2.callback.RequestCallback;
import com.iflytek.inputmethod.depend.download2.common.DownloadFlag;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;
import com.iflytek.inputmethod.depend.download2.displayer.DownloadDisplayer;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;

/**
 * String.format is called without an explicit Locale in the remove and visibility log lines, and
 * this annotation silences that lint check for the class.
 */
@SuppressLint({ "DefaultLocale" })
public final class DownloadHelper
{
    private static final String TAG = "DownloadHelper";
    
    // Used only to get the application context for the network check in performStart.
    public Context mContext;
    // The request this helper owns. Its URL is the key the forwarder matches events against, and
    // its download flag decides how the displayer and hiding behave.
    public DownloadRequestInfo mDownloadInfo;
    
    // May be null, which disables all UI. It is volatile because forwarder callbacks and
    // off-main-thread dismissal read it. showErrorDisplay does not check for null, so its callers
    // test shouldShowDisplayer first.
    public volatile DownloadDisplayer mDisplayer;
    
    // Receives only events that pass the forwarder's filters. destroy clears it so that late
    // events are dropped.
    private volatile UniversalDownloadEventListener mExternalEventListener;
    // Created once per helper in the constructor. destroy and the forwarder's terminal events
    // queue its unregistration.
    public DownloadEventForwarder mMyEventListener;
    
    // Set by hideDisplayer and cleared at each start. While it is true, shouldShowDisplayer is
    // false, so progress and error tips are suppressed, but dismissAll calls still run.
    public boolean mForceHideDisplayer;
    
    // Null until prepareUIHandler runs. It is volatile so that the double-checked creation
    // publishes a fully built Handler.
    public volatile Handler mUIHandler;
    
    // Every public constructor ends up here, so each helper gets exactly one forwarder bound to
    // its request.
    private DownloadHelper(@NonNull Context context, @NonNull DownloadRequestInfo info)
    {
        mContext = context;
        mDownloadInfo = info;
        mMyEventListener = new DownloadEventForwarder();
    }
    
    public DownloadHelper(@NonNull Context context, @NonNull String aUrl, @NonNull String aSavePath)
    {
        // Same as the four-argument form with no digest.
        this(context, aUrl, aSavePath, null);
    }

    public DownloadHelper(@NonNull Context context, @NonNull String aUrl, @NonNull String aSavePath, @Nullable String aDigest)
    {
        // Defaults the type and flag to 0 and the extra bundle to null.
        this(context, aUrl, aSavePath, aDigest, 0, 0, null);
    }

    public DownloadHelper(@NonNull Context context, @NonNull String aUrl, @NonNull String aSavePath, 
            @Nullable String aDigest, int aDownloadType, int aDownloadFlag, @Nullable DownloadExtraBundle bundle)
    {
        // Bundles the raw arguments into the DownloadRequestInfo that all later calls read.
        this(context, new DownloadRequestInfo(aUrl, aSavePath, aDigest, aDownloadType, aDownloadFlag, bundle));
    }


    
    // Can replace the displayer while a download is running, and later events are then drawn on
    // the new one. Passing null turns the UI off.
    @MainThread
    public void setDisplayer(@Nullable DownloadDisplayer aDisplayer)
    {
        mDisplayer = aDisplayer;
    }
    
    // Marks the UI as force-hidden, so later progress and error tips stay hidden until the next
    // start. It then dismisses any visible UI and applies the flag-based policy in
    // handleDisplayerHidden. It always returns true.
    @MainThread
    public boolean hideDisplayer()
    {
        mForceHideDisplayer = true;
        if (mDisplayer != null)
        {
            mDisplayer.dismissAll();
        }
        handleDisplayerHidden();
        return true;
    }
    
    // Can be changed at any time. Passing null stops forwarding without touching the registration
    // of mMyEventListener.
    public void setDownloadEventListener(@Nullable UniversalDownloadEventListener downloadEventListener)
    {
        mExternalEventListener = downloadEventListener;
    }
    
    
    // The steps run in a set order. Clearing the listener first stops forwarding at once. The
    // forwarder's unregistration is then queued, and pending main-thread posts are dropped.
    // Dismissal comes last, so a DismissDisplayerTask posted by it off the main thread is not
    // removed by the clearing step.
    public void destroy()
    {
        mExternalEventListener = null;
        
        unregisterDownloadListenerAsync(mMyEventListener);
        
        if (mUIHandler != null)
        {
            mUIHandler.removeCallbacksAndMessages(null);
        }
        
        dismissDisplayer();
    }


    // On the main thread the displayer is dismissed directly. Off it, the dismissal is posted
    // through mUIHandler, and if prepareUIHandler has never run, nothing is dismissed.
    private void dismissDisplayer() {
        if (mDisplayer != null)
        {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mDisplayer.dismissAll();
            } else {
                if (mUIHandler != null) {
                    mUIHandler.post(new DismissDisplayerTask(this));
                }
            }
        }
    }

    // Built once and passed with every updateProgress call, so the displayer can report that the
    // user hid it.
    private Runnable mDisplayerHiddenCallback = new DisplayerHiddenTask(this);

    // Handles a user hide based on the download flag. With isOnlyForeDialog, the download is
    // removed and its file deleted. With isForeAndBackDialog, its notification visibility is set
    // to true. For any other flag nothing happens. Both actions are queued asynchronously.
    public final void handleDisplayerHidden() {
        if (DownloadFlag.isOnlyForeDialog(mDownloadInfo.getDownloadFlag()))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "hideDisplayer remove download, url=" + mDownloadInfo.getUrl());
            }
            remove(mDownloadInfo.getUrl(), true, null);
        }
        else if (DownloadFlag.isForeAndBackDialog(mDownloadInfo.getDownloadFlag()))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "hideDisplayer change download notification visibility, url=" + mDownloadInfo.getUrl());
            }
            changeNotificationVisibility(mDownloadInfo.getUrl(), true, null);
        }
    }
    
    // Passed alongside the hidden callback to every updateProgress call.
    private Runnable mDisplayerCancelCallback = new DisplayerCancelTask(this);

    /**
     * 下载出错,提示
     */
    private void showErrorDisplay(int aErrorCode)
    {
        // All three callbacks are bound to this helper. The caller must ensure that mDisplayer is
        // non-null.
        mDisplayer.showErrorTip(mDownloadInfo, aErrorCode, new ErrorTipRetryCallback(this), new ErrorTipCancelCallback(this), 
                new ErrorTipCloseCallback(this));
    }

    /**
     * 显示界面
     */
    private boolean shouldShowDisplayer()
    {
        // All three conditions must hold: a displayer is set, the user has not force-hidden it,
        // and the flag is not isOnlyBack.
        return mDisplayer != null && !mForceHideDisplayer && !DownloadFlag.isOnlyBack(mDownloadInfo.getDownloadFlag());
    }

    // Uses double-checked locking on this helper. The Handler is always bound to the main looper,
    // whichever thread calls this method.
    public final void prepareUIHandler()
    {
        if (mUIHandler == null)
        {
            synchronized (this)
            {
                if (mUIHandler == null)
                {
                    mUIHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
    }
    
    // Clears mForceHideDisplayer, so a helper hidden earlier shows UI again. A confirmation is
    // shown only when a displayer exists and the flag asks for it, and ShowConfirmCallback carries
    // aCallback forward. Without a displayer, the confirmation step is skipped even if the flag is
    // set.
    @MainThread
    public void start(@Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "start download, url=" + mDownloadInfo.getUrl());
        }
        mForceHideDisplayer = false;
        if (mDisplayer != null && DownloadFlag.isShowTipBeforeDownload(mDownloadInfo.getDownloadFlag()))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "start download show confirm dialog, url=" + mDownloadInfo.getUrl());
            }
            mDisplayer.showConfirm(mDownloadInfo, new ShowConfirmCallback(this, aCallback));
        }
        else
        {
            performStart(aCallback);
        }
    }
    
    // Stops only this helper's URL and passes no callback.
    public void stop()
    {
        stop(mDownloadInfo.getUrl(), null);
    }

    // The network is checked only when UI will be shown. If the network is then unavailable, an
    // error tip with code 900 is shown and the method returns without queuing the task or invoking
    // aCallback. Otherwise, progress 0 is shown before the start task is queued.
    public final void performStart(@Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "perform download, url=" + mDownloadInfo.getUrl());
        }
        if (shouldShowDisplayer())
        {
            if (!NetworkUtils.isNetworkAvailable(mContext.getApplicationContext()))
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "show error dialog because of no network, url=" + mDownloadInfo.getUrl());
                }
                showErrorDisplay(900);
                return;
            }
            mDisplayer.updateProgress(mDownloadInfo, 0.0f, mDisplayerHiddenCallback, mDisplayerCancelCallback);
        }
        AsyncExecutor.executeSerial(new PerformStartTask(this, aCallback));
    }
    
    
    // Like the other static operations below, this method only logs and queues a task on the
    // serial executor. The outcome, if any, reaches aCallback from that task.
    public static void stop(@NonNull String aUrl, @Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "stop download, url=" + aUrl);
        }
        AsyncExecutor.executeSerial(new StopDownloadTask(aUrl, aCallback));
    }
    
    // Queues a task that stops every download, not just those started through this helper.
    public static void stopAll(@Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "stop all download.");
        }
        AsyncExecutor.executeSerial(new StopAllDownloadsTask(aCallback));
    }
    
    // aDeleteFile is passed to the task. handleDisplayerHidden passes true, so a hide under
    // isOnlyForeDialog also deletes the file.
    public static void remove(@NonNull String aUrl, boolean aDeleteFile, @Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, String.format("remove download, url=%s, deleteFile=%b", aUrl, aDeleteFile));
        }
        
        AsyncExecutor.executeSerial(new RemoveDownloadTask(aUrl, aDeleteFile, aCallback));
    }
    
    // Removals by type reach DownloadEventForwarder.onDownloadTypeRemoved, which matches on type,
    // not URL.
    public static void removeByType(int aType, boolean aDeleteFile, @Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, String.format("remove download by type, type=%d, deleteFile=%b", aType, aDeleteFile));
        }
        AsyncExecutor.executeSerial(new RemoveDownloadsByTypeTask(aType, aDeleteFile, aCallback));
    }
    
    // Queues removal of every download. The forwarder reacts to the resulting all-removed event
    // without any URL check.
    public static void removeAll(boolean aDeleteFile, @Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "remove all download, deleteFile=" + aDeleteFile);
        }
        AsyncExecutor.executeSerial(new RemoveAllDownloadsTask(aDeleteFile, aCallback));
    }
    
    // Like stop, this method targets a single download by its URL string.
    public static void resume(@NonNull String aUrl, @Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "resume download, url=" + aUrl);
        }
        AsyncExecutor.executeSerial(new ResumeDownloadTask(aUrl, aCallback));
    }
    
    public static void resumeAll(@Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "resume all download.");
        }
        AsyncExecutor.executeSerial(new ResumeAllDownloadsTask(aCallback));
    }
    
    // Queued on the same serial executor as stop and remove, behind any work already waiting
    // there.
    public static void restart(@NonNull String aUrl, @Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "restart download, url=" + aUrl);
        }
        AsyncExecutor.executeSerial(new RestartDownloadTask(aUrl, aCallback));
    }

    
    // A blocking call into RemoteDownloadHelper, meant for a worker thread. It may return null.
    @Nullable
    @WorkerThread
    public static DownloadInfo[] getAllDownloadInfos()
    {
        return RemoteDownloadHelper.getAllDownloadInfos();
    }
    
    // The non-blocking form. The result is delivered to aCallback by the queued task.
    @AnyThread
    public static void getAllDownloadInfosAsync(@Nullable DownloadInfosCallback aCallback)
    {
        AsyncExecutor.executeSerial(new GetAllDownloadInfosTask(aCallback));
    }
    
    
    // A blocking lookup filtered by type, with the same threading rule as getAllDownloadInfos.
    @Nullable
    @WorkerThread
    public static DownloadInfo[] getDownloadInfosByType(int aType)
    {
        return RemoteDownloadHelper.getDownloadInfosByType(aType);
    }
    
    @AnyThread
    public static void getDownloadInfosByTypeAsync(int aType, @Nullable DownloadInfosCallback aCallback)
    {
        AsyncExecutor.executeSerial(new GetDownloadInfosByTypeTask(aType, aCallback));
    }
    
    // A blocking lookup of a single download by URL. It may return null.
    @Nullable
    @WorkerThread
    public static DownloadInfo getDownloadInfoByUrl(String aUrl)
    {
        return RemoteDownloadHelper.getDownloadInfoByUrl(aUrl);
    }
    
    @AnyThread
    public static void getDownloadInfoByUrlAsync(String aUrl, @Nullable DownloadInfoCallback aCallback)
    {
        AsyncExecutor.executeSerial(new GetDownloadInfoByUrlTask(aUrl, aCallback));
    }

    // handleDisplayerHidden calls this with true under isForeAndBackDialog.
    public static void changeNotificationVisibility(@NonNull String aUrl, boolean aVisible, @Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, String.format("change download notification visibility, url=%s, visible=%b", aUrl, aVisible));
        }
        AsyncExecutor.executeSerial(new ChangeNotificationVisibilityTask(aUrl, aVisible, aCallback));
    }
    
    public static void changeAllNotificationsVisibility(boolean aVisible, @Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "change all download notification visibility, visible=%b" + aVisible);
        }
        AsyncExecutor.executeSerial(new ChangeAllNotificationsVisibilityTask(aVisible, aCallback));
    }
    
    // A global listener is not filtered by URL, unlike DownloadEventForwarder.
    public static void registerGlobalDownloadListener(@NonNull UniversalDownloadEventListener aListener)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "register download listener:" + aListener);
        }
        AsyncExecutor.executeSerial(new RegisterGlobalListenerTask(aListener));
    }
    
    
    public static void unregisterGlobalDownloadListener(@NonNull UniversalDownloadEventListener aListener)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "unregister download listener:" + aListener);
        }
        unregisterDownloadListenerAsync(aListener);
    }

    // A null listener is ignored silently. The forwarder also uses this method to unregister
    // itself.
    private static void unregisterDownloadListenerAsync(UniversalDownloadEventListener aListener)
    {
        if (aListener != null)
        {
            AsyncExecutor.executeSerial(new UnregisterListenerTask(aListener));
        }
    }
    
    public static void registerGlobalSilentlyDownloadListener(@NonNull SilentlyEventListener aListener)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "register global silently download listener:" + aListener);
        }
        AsyncExecutor.executeSerial(new RegisterSilentListenerTask(aListener));
    }
    
    public static void unregisterGlobalSilentlyDownloadListener(@NonNull SilentlyEventListener aListener)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "unregister global silently download listener:" + aListener);
        }
        AsyncExecutor.executeSerial(new UnregisterSilentListenerTask(aListener));
    }
    
    
    // A blocking query delegated to RemoteDownloadHelper.
    @WorkerThread
    public static boolean isWaitingSilentlyDownload(@NonNull String aUrl)
    {
        return RemoteDownloadHelper.isWaitingSilentlyDownload(aUrl);
    }
    
    // Submitted with AsyncExecutor.execute rather than executeSerial, which every other operation
    // in this class uses.
    @AnyThread
    public static void changeSilentlyLimitHour(int aBeginHour, int aEndHour, @Nullable RequestCallback aCallback)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "changeLimitHour");
        }
        AsyncExecutor.execute(new ChangeSilentLimitHourTask(aBeginHour, aEndHour, aCallback));
    }


    // An inner, non-static class, so it reads the helper's fields directly. Each override calls
    // super first and then filters events for this helper's request.
    public final class DownloadEventForwarder extends SimpleUniversalDownloadEventListener
    {
        private DownloadEventForwarder()
        {
        }
        
        /**
         * Shows progress 0 from mDownloadInfo, then forwards the event.
         */
        @Override
        public void onDownloadAccepted(@NonNull DownloadRequestInfo aDownloadInfo)
        {
            super.onDownloadAccepted(aDownloadInfo);
            if (isForThisDownload(aDownloadInfo))
            {
                if (shouldShowDisplayer())
                {
                    mDisplayer.updateProgress(mDownloadInfo, 0.0f, mDisplayerHiddenCallback, mDisplayerCancelCallback);
                }
                if (mExternalEventListener != null)
                {
                    mExternalEventListener.onDownloadAccepted(aDownloadInfo);
                }
            }
        }
        
        /**
         * The pending, waiting, started and running events are only forwarded. They do not change
         * the displayer.
         */
        @Override
        public void onDownloadPending(@NonNull DownloadRequestInfo aDownloadInfo)
        {
            super.onDownloadPending(aDownloadInfo);
            if (isForThisDownload(aDownloadInfo) && mExternalEventListener != null)
            {
                mExternalEventListener.onDownloadPending(aDownloadInfo);
            }
        }
        
        @Override
        public void onDownloadWaiting(@NonNull DownloadRequestInfo aDownloadInfo)
        {
            super.onDownloadWaiting(aDownloadInfo);
            if (isForThisDownload(aDownloadInfo) && mExternalEventListener != null)
            {
                mExternalEventListener.onDownloadWaiting(aDownloadInfo);
            }
        }
        
        @Override
        public void onDownloadStarted(@NonNull DownloadRequestInfo aDownloadInfo)
        {
            super.onDownloadStarted(aDownloadInfo);
            if (isForThisDownload(aDownloadInfo) && mExternalEventListener != null)
            {
                mExternalEventListener.onDownloadStarted(aDownloadInfo);
            }
        }
        
        @Override
        public void onDownloadRunning(@NonNull DownloadRequestInfo aDownloadInfo)
        {
            super.onDownloadRunning(aDownloadInfo);
            if (isForThisDownload(aDownloadInfo) && mExternalEventListener != null)
            {
                mExternalEventListener.onDownloadRunning(aDownloadInfo);
            }
        }

        /**
         * Draws progress from the event's own request info, not from mDownloadInfo.
         */
        @Override
        public void onDownloadProgressChanged(@NonNull DownloadRequestInfo aDownloadInfo, long aCurrentSize, long aTotalSize,
                float aProgressPercent)
        {
            super.onDownloadProgressChanged(aDownloadInfo, aCurrentSize, aTotalSize, aProgressPercent);
            if (isForThisDownload(aDownloadInfo))
            {
                if (shouldShowDisplayer())
                {
                    mDisplayer.updateProgress(aDownloadInfo, aCurrentSize, aTotalSize, aProgressPercent,
                            mDisplayerHiddenCallback, mDisplayerCancelCallback);
                }
                if (mExternalEventListener != null)
                {
                    mExternalEventListener.onDownloadProgressChanged(aDownloadInfo, aCurrentSize, aTotalSize, aProgressPercent);
                }
            }
        }


        /**
         * Unregisters but leaves the displayer as it is.
         */
        @Override
        public void onDownloadStopped(@NonNull DownloadRequestInfo aDownloadInfo)
        {
            super.onDownloadStopped(aDownloadInfo);
            if (isForThisDownload(aDownloadInfo))
            {
                unregisterDownloadListenerAsync(this);
                if (mExternalEventListener != null)
                {
                    mExternalEventListener.onDownloadStopped(aDownloadInfo);
                }
            }
        }

        /**
         * Matches on the URL string because the request info here may be null. It then
         * unregisters, dismisses and forwards.
         */
        @Override
        public void onDownloadRemoved(@Nullable DownloadRequestInfo aDownloadInfo, @NonNull String url)
        {
            super.onDownloadRemoved(aDownloadInfo, url);
            if (isForThisUrl(url))
            {
                unregisterDownloadListenerAsync(this);
                if (mDisplayer != null)
                {
                    mDisplayer.dismissAll();
                }
                if (mExternalEventListener != null)
                {
                    mExternalEventListener.onDownloadRemoved(aDownloadInfo, url);
                }
            }
        }

        /**
         * Reacts whenever the removed type equals this download's type, without checking whether
         * this URL is in the removed array.
         */
        @Override
        public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] aRemovedDownloadInfo, int type)
        {
            super.onDownloadTypeRemoved(aRemovedDownloadInfo, type);
            if (mDownloadInfo.getDownloadType() == type)
            {
                unregisterDownloadListenerAsync(this);
                if (mDisplayer != null)
                {
                    mDisplayer.dismissAll();
                }
                if (mExternalEventListener != null)
                {
                    mExternalEventListener.onDownloadTypeRemoved(aRemovedDownloadInfo, type);
                }
            }
        }

        /**
         * Has no filter at all, so every helper with a registered forwarder tears down.
         */
        @Override
        public void onDownloadAllRemoved()
        {
            super.onDownloadAllRemoved();
            unregisterDownloadListenerAsync(this);
            if (mDisplayer != null)
            {
                mDisplayer.dismissAll();
            }
            if (mExternalEventListener != null)
            {
                mExternalEventListener.onDownloadAllRemoved();
            }
        }
        
        /**
         * Unregisters first, then shows the error tip only if the UI is still allowed.
         */
        @Override
        public void onDownloadFailed(@NonNull DownloadRequestInfo aDownloadInfo, int aErrorCode)
        {
            super.onDownloadFailed(aDownloadInfo, aErrorCode);
            if (isForThisDownload(aDownloadInfo))
            {
                unregisterDownloadListenerAsync(this);
                if (shouldShowDisplayer())
                {
                    showErrorDisplay(aErrorCode);
                }
                if (mExternalEventListener != null)
                {
                    mExternalEventListener.onDownloadFailed(aDownloadInfo, aErrorCode);
                }
            }
        }


        
        /**
         * With the isInstall flag set, the forwarder stays registered so it still receives the
         * install events. The displayer is dismissed in either case.
         */
        @Override
        public void onDownloadSuccess(@NonNull DownloadRequestInfo aDownloadInfo, @NonNull String filePath)
        {
            super.onDownloadSuccess(aDownloadInfo, filePath);
            if (isForThisDownload(aDownloadInfo))
            {
                if (!DownloadFlag.isInstall(aDownloadInfo.getDownloadFlag()))
                {
                    unregisterDownloadListenerAsync(this);
                }
                if (mDisplayer != null)
                {
                    mDisplayer.dismissAll();
                }
                if (mExternalEventListener != null)
                {
                    mExternalEventListener.onDownloadSuccess(aDownloadInfo, filePath);
                }
            }
        }
        
        /**
         * Uses its own check instead of shouldShowDisplayer: it needs isUIInstall on the event's
         * flag and does not look at isOnlyBack.
         */
        @Override
        public void onInstallStart(@NonNull DownloadRequestInfo aDownloadInfo, @NonNull File aFile)
        {
            super.onInstallStart(aDownloadInfo, aFile);
            if (isForThisDownload(aDownloadInfo))
            {
                if (mDisplayer != null && !mForceHideDisplayer && DownloadFlag.isUIInstall(aDownloadInfo.getDownloadFlag()))
                {
                    mDisplayer.showInstalling(aDownloadInfo, aFile);
                }
                if (mExternalEventListener != null)
                {
                    mExternalEventListener.onInstallStart(aDownloadInfo, aFile);
                }
            }
        }
        
        /**
         * The last event for install downloads, so the forwarder unregisters here.
         */
        @Override
        public void onInstallCompleted(@NonNull DownloadRequestInfo aDownloadInfo, @Nullable File aFile, int aCompletedStatus)
        {
            super.onInstallCompleted(aDownloadInfo, aFile, aCompletedStatus);
            if (isForThisDownload(aDownloadInfo))
            {
                unregisterDownloadListenerAsync(this);
                if (mDisplayer != null)
                {
                    mDisplayer.dismissAll();
                }
                if (mExternalEventListener != null)
                {
                    mExternalEventListener.onInstallCompleted(aDownloadInfo, aFile, aCompletedStatus);
                }
            }
        }
        
        private boolean isForThisDownload(@NonNull DownloadRequestInfo downloadInfo)
        {
            return isForThisUrl(downloadInfo.getUrl());
        }
        
        /**
         * TextUtils.equals also treats two null strings as equal.
         */
        private boolean isForThisUrl(@NonNull String getUrl)
        {
            return TextUtils.equals(mDownloadInfo.getUrl(), getUrl);
        }
    }
}
