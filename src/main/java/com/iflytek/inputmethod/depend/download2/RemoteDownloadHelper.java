/*
 * Exposes a download manager that runs behind a binder as static calls, and routes its events back
 * to local listeners. Each control or query method first calls ensureRemoteReady, then sends one
 * call object through remoteBinder. An InterruptedException from that call is wrapped in a
 * DownloadException, reported through CrashHelper, and the method returns false or null. Two
 * dispatcher singletons act as binder stubs: they register themselves with the remote side when a
 * listener is added and they are not yet registered, and unregister when their last listener
 * leaves. Every incoming event is posted to the main-looper handler as a runnable that carries the
 * dispatcher.
 */
package com.iflytek.inputmethod.depend.download2;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.RemoteReleaseTask;
import app.RestartDownloadCall;
import app.GetAllDownloadInfosCall;
import app.GetDownloadInfosByTypeCall;
import app.GetDownloadInfoByUrlCall;
import app.ChangeNotificationVisibilityCall;
import app.ChangeAllNotificationsVisibilityCall;
import app.IsWaitingSilentlyDownloadCall;
import app.ChangeLimitHourCall;
import app.RegisterRemoteDownloadEventListenerCall;
import app.UnregisterRemoteDownloadEventListenerCall;
import app.StartDownloadCall;
import app.RegisterRemoteSilentlyDownloadEventListenerCall;
import app.UnregisterRemoteSilentlyDownloadEventListenerCall;
import app.StopDownloadCall;
import app.StopAllDownloadsCall;
import app.RemoveDownloadCall;
import app.RemoveDownloadsByTypeCall;
import app.RemoveAllDownloadsCall;
import app.ResumeDownloadCall;
import app.ResumeAllDownloadsCall;
import app.DownloadRepeatedRunnable;
import app.DownloadFailedRunnable;
import app.DownloadRemovedRunnable;
import app.DownloadTypeRemovedRunnable;
import app.DownloadAllRemovedRunnable;
import app.InstallStartRunnable;
import app.InstallCompletedRunnable;
import app.DownloadAcceptedRunnable;
import app.DownloadWaitingRunnable;
import app.DownloadSubmittedRunnable;
import app.DownloadStartedRunnable;
import app.DownloadRunningRunnable;
import app.DownloadProgressChangedRunnable;
import app.DownloadStoppedRunnable;
import app.DownloadSuccessRunnable;
import app.SilentlyDownloadCountExceedRunnable;
import app.SilentlyDownloadNetworkLimitedRunnable;
import app.SilentlyDownloadBatteryLimitedRunnable;
import app.SilentlyDownloadCDNLimitedRunnable;
import app.SilentlyDownloadStartRunnable;
import app.SilentlyDownloadSuccessRunnable;
import app.SilentlyDownloadFailedRunnable;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.ipc.BinderFucker;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 远程下载任务封装
 */
public final class RemoteDownloadHelper {

    /**
     * Shared log tag; the nested dispatchers use it too, so their messages carry the class-name
     * prefix in the text to tell them apart.
     */
    private static final String TAG = "RemoteDownloadHelper";

    // 主线程Handler
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 通用下载事件监听器分发器
    private static final DownloadEventDispatcher downloadEventDispatcher = new DownloadEventDispatcher();

    // 静默下载事件监听器分发器
    private static final SilentlyDownloadEventDispatcher silentlyDownloadEventDispatcher = new SilentlyDownloadEventDispatcher();
    /**
     * Single channel for every remote call in this class, keyed by the class name of
     * IRemoteDownloadManager; getRemoteBinder hands out this same instance.
     */
    private static final BinderFucker remoteBinder = new BinderFucker(IRemoteDownloadManager.class.getName());

    /**
     * Kept as one instance because ensureRemoteReady cancels the pending post with
     * removeCallbacks, which matches by identity; a fresh runnable per call could not be cancelled
     * that way.
     */
    private static final Runnable keepAliveTask = new RemoteReleaseTask();

    /**
     * 通用下载事件监听器分发器
     */
    public static final class DownloadEventDispatcher extends DownloadEventListenerBinder.Stub {

        /**
         * Copy-on-write set: adding or removing a listener from any thread while the set is being
         * iterated does not throw ConcurrentModificationException, and adding the same listener
         * twice keeps one entry; it is public and each posted runnable is given this dispatcher.
         */
        public Set<UniversalDownloadEventListener> mListeners = new CopyOnWriteArraySet<>();
        /**
         * True only while this stub is known to be registered on the remote side; volatile so a
         * write from one thread is seen by register or unregister calls on another.
         */
        private volatile boolean mHasRegisterToRemote;

        /**
         * Package-private; the helper's own instance in downloadEventDispatcher is the stub that
         * gets registered remotely and that every event runnable refers to.
         */
        DownloadEventDispatcher() {
        }

        @Override
        public void onDownloadRepeated(@NonNull DownloadRequestInfo requestInfo) {
            // The string concatenation and the getUrl call are skipped entirely unless debug
            // logging is enabled.
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadRepeated, url=" + requestInfo.getUrl());
            }
            // Delivery is deferred to the main looper, so this method returns to the caller at
            // once and listener work runs on the main thread.
            mainHandler.post(new DownloadRepeatedRunnable(this, requestInfo));
        }

        /**
         * Same pattern as every callback below: optional debug log, then one runnable posted to
         * the main thread that holds this dispatcher and the event arguments.
         */
        @Override
        public void onDownloadAccepted(@NonNull DownloadRequestInfo requestInfo) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadAccepted, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new DownloadAcceptedRunnable(this, requestInfo));
        }

        @Override
        public void onDownloadWaiting(@NonNull DownloadRequestInfo requestInfo) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadWaiting, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new DownloadWaitingRunnable(this, requestInfo));
        }

        @Override
        public void onDownloadSubmitted(@NonNull DownloadRequestInfo requestInfo) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadSubmitted, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new DownloadSubmittedRunnable(this, requestInfo));
        }

        @Override
        public void onDownloadStarted(@NonNull DownloadRequestInfo requestInfo) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadStarted, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new DownloadStartedRunnable(this, requestInfo));
        }

        @Override
        public void onDownloadRunning(@NonNull DownloadRequestInfo requestInfo) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadRunning, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new DownloadRunningRunnable(this, requestInfo));
        }

        @Override
        public void onDownloadProgressChanged(@NonNull DownloadRequestInfo requestInfo, final long bytesWritten,
                                              final long totalSize, float speed) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadProgressChanged, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new DownloadProgressChangedRunnable(this, requestInfo, bytesWritten, totalSize, speed));
        }

        @Override
        public void onDownloadStopped(@NonNull DownloadRequestInfo requestInfo) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadStopped, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new DownloadStoppedRunnable(this, requestInfo));
        }

        @Override
        public void onDownloadSuccess(@NonNull DownloadRequestInfo requestInfo, String savePath) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadSuccess, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new DownloadSuccessRunnable(this, requestInfo, savePath));
        }

        @Override
        public void onDownloadFailed(@NonNull DownloadRequestInfo requestInfo, int errorCode) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadFailed, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new DownloadFailedRunnable(this, requestInfo, errorCode));
        }

        @Override
        public void onDownloadRemoved(@Nullable DownloadRequestInfo requestInfo, @NonNull String url) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadRemoved, url=" + url);
            }
            mainHandler.post(new DownloadRemovedRunnable(this, requestInfo, url));
        }

        @Override
        public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] requestInfos, final int type) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadTypeRemoved, type=" + type);
            }
            mainHandler.post(new DownloadTypeRemovedRunnable(this, requestInfos, type));
        }

        @Override
        public void onDownloadAllRemoved() {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onDownloadAllRemoved");
            }
            mainHandler.post(new DownloadAllRemovedRunnable(this));
        }

        @Override
        public void onInstallStart(@NonNull DownloadRequestInfo requestInfo, String apkPath) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onInstallStart, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new InstallStartRunnable(this, requestInfo, apkPath));
        }

        @Override
        public void onInstallCompleted(@NonNull DownloadRequestInfo requestInfo, String apkPath,
                                       final int resultCode) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "DownloadEventDispatcher#onInstallCompleted, url=" + requestInfo.getUrl());
            }
            // Unlike the other runnables, apkPath is passed before requestInfo here; keep that
            // argument order when editing this call.
            mainHandler.post(new InstallCompletedRunnable(this, apkPath, requestInfo, resultCode));
        }

        /**
         * 注册下载事件监听器
         *
         * @param listener 用于接收下载事件的监听器
         * @return 注册成功返回true, 反之返回false
         */
        boolean registerEventListener(@NonNull UniversalDownloadEventListener listener) {
            // The listener joins the local set before any remote step, so it stays in the set even
            // when the remote registration below fails.
            mListeners.add(listener);

            // Remote registration is attempted only while the flag is false, so a failed attempt
            // is retried on the next register call and a success is never repeated. Example: first
            // call fails, returns false; second call with another listener tries again and, on
            // success, sets the flag and returns true.
            if (!mHasRegisterToRemote) {
                mHasRegisterToRemote = registerRemoteDownloadEventListener(this);
            }

            // Reports whether this stub is registered remotely, not whether this particular
            // listener was new.
            return mHasRegisterToRemote;
        }

        /**
         * 注销下载事件监听器
         *
         * @param listener 用于接收下载事件的监听器
         * @return 注销成功返回true, 反之返回false
         */
        boolean unregisterEventListener(@NonNull UniversalDownloadEventListener listener) {

            // Removing a listener that is absent does nothing, but the empty check below still
            // runs.
            mListeners.remove(listener);
            // Only the last removal touches the remote side; with listeners still present the
            // method returns true without any remote call.
            if (mListeners.size() == 0) {

                if (mHasRegisterToRemote) {
                    // The flag is cleared only if the remote unregister reports success; on
                    // failure it stays true and a later unregister with an empty set tries again.
                    mHasRegisterToRemote = !unregisterRemoteDownloadEventListener(this);
                }

                // True when no remote registration remains, whether it was just removed or never
                // existed.
                return !mHasRegisterToRemote;
            }

            return true;
        }
    }

    /**
     * 静默下载事件监听器分发器
     */
    public static final class SilentlyDownloadEventDispatcher extends SilentlyEventListenerBinder.Stub {

        /**
         * Same role as the general dispatcher's set: tolerant of concurrent change during
         * iteration and free of duplicates.
         */
        public Set<SilentlyEventListener> mListeners = new CopyOnWriteArraySet<>();
        /**
         * Tracks whether this silent-download stub is registered on the remote side, independently
         * of the general dispatcher's flag.
         */
        private volatile boolean mHasRegisterToRemote;

        /**
         * Package-private; the helper holds the one instance in silentlyDownloadEventDispatcher.
         */
        SilentlyDownloadEventDispatcher() {
        }

        @Override
        public void onSilentlyDownloadCountExceed(DownloadRequestInfo requestInfo) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG,"SilentlyDownloadEventDispatcher#onSilentlyDownloadCountExceed, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new SilentlyDownloadCountExceedRunnable(this, requestInfo));
        }

        @Override
        public void onSilentlyDownloadNetworkLimited(DownloadRequestInfo requestInfo, int i, int j) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG,"SilentlyDownloadEventDispatcher#onSilentlyDownloadNetworkLimited, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new SilentlyDownloadNetworkLimitedRunnable(this, requestInfo, i, j));
        }

        @Override
        public void onSilentlyDownloadBatteryLimited(DownloadRequestInfo requestInfo, int j) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG,"SilentlyDownloadEventDispatcher#onSilentlyDownloadBatteryLimited, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new SilentlyDownloadBatteryLimitedRunnable(this, requestInfo, j));
        }

        @Override
        public void onSilentlyDownloadCDNLimited(DownloadRequestInfo requestInfo, int i) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG,"SilentlyDownloadEventDispatcher#onSilentlyDownloadCDNLimited, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new SilentlyDownloadCDNLimitedRunnable(this, requestInfo, i));
        }

        @Override
        public void onSilentlyDownloadStart(DownloadRequestInfo requestInfo, int f) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG,"SilentlyDownloadEventDispatcher#onDownloadStart, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new SilentlyDownloadStartRunnable(this, requestInfo, f));
        }

        @Override
        public void onSilentlyDownloadSuccess(DownloadRequestInfo requestInfo, int i) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG,"SilentlyDownloadEventDispatcher#onDownloadSuccess, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new SilentlyDownloadSuccessRunnable(this, requestInfo, i));
        }

        @Override
        public void onSilentlyDownloadFailed(DownloadRequestInfo requestInfo, int i) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG,"SilentlyDownloadEventDispatcher#onDownloadFailed, url=" + requestInfo.getUrl());
            }
            mainHandler.post(new SilentlyDownloadFailedRunnable(this, requestInfo, i));
        }

        /**
         * 注册静默下载事件监听器
         *
         * @param listener 用于接收静默下载事件的监听器
         * @return 注册成功返回true, 反之返回false
         */
        boolean registerEventListener(@NonNull SilentlyEventListener listener) {

            // Same ordering as the general dispatcher: the listener enters the set before the
            // remote registration is attempted.
            mListeners.add(listener);

            // Registers this stub remotely only while not yet registered, so a failed attempt is
            // retried on the next call.
            if (!mHasRegisterToRemote) {
                mHasRegisterToRemote = registerRemoteSilentlyDownloadEventListener(this);
            }

            return mHasRegisterToRemote;
        }

        /**
         * 注销静默下载事件监听器
         *
         * @param listener 用于接收静默下载事件的监听器
         * @return 注销成功返回true, 反之返回false
         */
        boolean unregisterEventListener(@NonNull SilentlyEventListener listener) {

            mListeners.remove(listener);
            // Only when the set becomes empty is the remote side told; otherwise the call succeeds
            // locally.
            if (mListeners.size() == 0) {

                if (mHasRegisterToRemote) {
                    // On a failed remote unregister the flag stays true and this method returns
                    // false.
                    mHasRegisterToRemote = !unregisterRemoteSilentlyDownloadEventListener(this);
                }

                return !mHasRegisterToRemote;
            }

            return true;
        }
    }

    /**
     * 获取远程下载管理器代理
     */
    public static BinderFucker getRemoteBinder() {
        // Callers using this instance directly bypass ensureRemoteReady, so their calls do not
        // push back the keep-alive timer.
        return remoteBinder;
    }

    /**
     * 开始一个下载任务
     *
     * @param url 下载任务的url
     * @return 开始下载成功返回true, 反之返回false
     * @see DownloadRequestInfo
     */
    public static boolean startDownload(@NonNull String url,
                                        @NonNull String savePath,
                                        @Nullable String md5,
                                        int type,
                                        int requestSource,
                                        @Nullable DownloadExtraBundle extra) {
        // Restarts the 60-second timer before the remote call, so keepAliveTask runs only after
        // this class has gone quiet for a full minute.
        ensureRemoteReady();
        try {
            // md5 and extra may be null and are forwarded unchanged inside the call object; the
            // boolean comes from the remote side.
            return remoteBinder.communicateBool(new StartDownloadCall(url, savePath, md5, type,
                    requestSource, extra));
        } catch (InterruptedException e) {
            // The interruption is wrapped with a message naming the operation and handed to
            // CrashHelper; if that call returns, false is reported to the caller.
            CrashHelper.throwCatchException(new DownloadException(
                    "start download wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 停止指定下载任务
     *
     * @param url url
     * @return 决定下载任务是否已经被暂停
     * @see DownloadRequestInfo
     */
    public static boolean stopDownload(@NonNull String url) {
        ensureRemoteReady();
        try {
            // Same pattern as startDownload: timer reset, one call object, boolean result, false
            // after an interruption.
            return remoteBinder.communicateBool(new StopDownloadCall(url));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "stop download wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 停掉所有进行中的下载任务
     */
    public static boolean stopAllDownloads() {
        ensureRemoteReady();
        try {
            // Takes no arguments; the remote side decides which tasks count as running.
            return remoteBinder.communicateBool(new StopAllDownloadsCall());
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "stopAll download wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 删除指定下载任务
     *
     * @param url     下载任务的url
     * @param withApk 确定是否连同已下载的数据一起删除
     * @return 删除成功返回true, 反之返回false
     */
    public static boolean removeDownload(@NonNull String url, boolean withApk) {

        ensureRemoteReady();
        try {
            // withApk is forwarded so the remote side decides whether downloaded data is deleted
            // along with the task.
            return remoteBinder.communicateBool(new RemoveDownloadCall(url, withApk));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "remove download wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 删除指定类型下载任务
     *
     * @param taskType 下载任务的类型
     * @param withApk  确定是否连同已下载的数据一起删除
     * @return 删除成功返回true, 反之返回false
     */
    public static boolean removeDownloadsByType(final int taskType, boolean withApk) {

        ensureRemoteReady();
        try {
            // All tasks of one type are removed in a single remote call rather than one call per
            // url.
            return remoteBinder.communicateBool(new RemoveDownloadsByTypeCall(taskType, withApk));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "removeByType wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 移除所有下载任务
     *
     * @param withApk 是否移除下载的数据
     * @return 当移除下载任务列表成功返回true, 反之返回false
     */
    public static boolean removeAllDownloads(boolean withApk) {
        ensureRemoteReady();
        try {
            // A false result can mean either an interrupted wait or a remote refusal; callers
            // cannot tell the two apart from the return value.
            return remoteBinder.communicateBool(new RemoveAllDownloadsCall(withApk));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "removeAll wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 恢复下载任务
     *
     * @return 恢复下载任务成功返回true, 反之返回false.
     */
    public static boolean resumeDownload(final String originalUrl) {
        ensureRemoteReady();
        try {
            // Resumes by the url given; the parameter is passed through without a null check.
            return remoteBinder.communicateBool(new ResumeDownloadCall(originalUrl));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "resume download wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 恢复所有下载任务
     *
     * @return 恢复下载任务成功返回true, 反之返回false.
     * @see #resumeDownload(String)
     */
    public static boolean resumeAllDownloads() {
        ensureRemoteReady();
        try {
            // Single remote call covering every stopped task.
            return remoteBinder.communicateBool(new ResumeAllDownloadsCall());
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "resumeAll wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 重新下载指定URL的下载任务.
     *
     * @param url 下载任务的url
     * @return 返回true, 表示下载任务重新开始, 反之返回false
     */
    public static boolean restartDownload(@NonNull String url) {
        ensureRemoteReady();
        try {
            // Distinct from resumeDownload: a separate call object is sent for the same url, and
            // the remote side decides what restarting means.
            return remoteBinder.communicateBool(new RestartDownloadCall(url));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "restart download wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 获取所有下载任务信息列表
     *
     * @return 等待远程被中断时返回null, 反之返回远程结果
     */
    @Nullable
    /*package*/
    static DownloadInfo[] getAllDownloadInfos() {
        // Array-returning queries use communicate instead of communicateBool, so the remote result
        // type is inferred from the declared return type.
        ensureRemoteReady();
        try {
            return remoteBinder.communicate(new GetAllDownloadInfosCall());
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "getAllDownloadInfos wait remote ready but interrupted.", e));
            // Null after an interruption; a null from the remote side would look the same to the
            // caller.
            return null;
        }
    }

    /**
     * Returns the remote list of download infos whose type matches requestType, or null if the
     * wait was interrupted.
     */
    @Nullable
    /*package*/
    static DownloadInfo[] getDownloadInfosByType(int requestType) {
        ensureRemoteReady();
        try {
            return remoteBinder.communicate(new GetDownloadInfosByTypeCall(requestType));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "getDownloadInfosByType wait remote ready but interrupted.", e));
            return null;
        }
    }

    /**
     * Looks up a single download by url on the remote side; returns null if the wait was
     * interrupted.
     */
    @Nullable
    /*package*/
    static DownloadInfo getDownloadInfoByUrl(String url) {
        ensureRemoteReady();
        try {
            return remoteBinder.communicate(new GetDownloadInfoByUrlCall(url));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "getDownloadInfoByUrl wait remote ready but interrupted.", e));
            return null;
        }
    }

    /**
     * 修改指定下载任务的通知栏可见性
     *
     * @param requestType 下载URL地址
     * @param isVisible   是否可见通知栏, true为可见, false为不可见
     * @return 修改通知栏可见性执行结果, 返回true, 则表示下载通知栏已切换为isVisible状态
     */
    public static boolean changeNotificationVisibility(String requestType, final boolean isVisible) {
        ensureRemoteReady();
        try {
            // The String argument is passed as the first field of the call object without any
            // check.
            return remoteBinder.communicateBool(new ChangeNotificationVisibilityCall(requestType, isVisible));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "changeNotificationVisibility wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 修改所有下载通知栏可见性
     *
     * @param isVisible 是否请求可见下载通知栏, true为可见, false为不可见
     */
    public static boolean changeAllNotificationsVisibility(final boolean isVisible) {
        ensureRemoteReady();
        try {
            // One remote call toggles notification visibility for every download at once.
            return remoteBinder.communicateBool(new ChangeAllNotificationsVisibilityCall(isVisible));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "changeAllNotificationsVisibility wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 注册下载事件监听器
     *
     * @param listener 用于接收下载事件的监听器
     * @return 注册成功返回true, 反之返回false
     */
    public static boolean registerDownloadEventListener(UniversalDownloadEventListener listener) {
        // The listener's toString is logged only when debug logging is on.
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "registerDownloadEventListener:" + listener);
        }
        // A null listener short-circuits to false before the dispatcher or the remote side is
        // touched.
        return listener != null && downloadEventDispatcher.registerEventListener(listener);
    }

    /**
     * 注销下载事件监听器
     *
     * @param listener 用于接收下载事件的监听器
     * @return 注销成功返回true, 反之返回false
     */
    public static boolean unregisterDownloadEventListener(UniversalDownloadEventListener listener) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "unregisterDownloadEventListener:" + listener);
        }
        // Null again yields false; otherwise the result reflects the dispatcher's remote
        // unregister logic.
        return listener != null && downloadEventDispatcher.unregisterEventListener(listener);
    }

    /**
     * 注册静默下载事件监听器
     *
     * @param listener 用于接收静默下载事件的监听器
     * @return 注册成功返回true, 反之返回false
     */
    public static boolean registerSilentlyDownloadEventListener(@NonNull SilentlyEventListener listener) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "registerSilentlyDownloadEventListener:" + listener);
        }
        // No null check here, unlike the general listener methods; the argument goes straight to
        // the dispatcher.
        return silentlyDownloadEventDispatcher.registerEventListener(listener);
    }

    /**
     * 注销静默下载事件监听器
     *
     * @param listener 用于接收静默下载事件的监听器
     * @return 注销成功返回true, 反之返回false
     */
    public static boolean unregisterSilentlyDownloadEventListener(@NonNull SilentlyEventListener listener) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "unregisterSilentlyDownloadEventListener:" + listener);
        }
        // Returns true while other silent listeners remain, and otherwise only if the remote
        // unregister succeeded or none was registered.
        return silentlyDownloadEventDispatcher.unregisterEventListener(listener);
    }

    /**
     * 判定指定URL地址的下载任务是否在等待静默下载
     *
     * @param url 下载任务的url
     * @return 如果在等待静默下载, 则返回true, 反之返回false
     */
    /*package*/
    static boolean isWaitingSilentlyDownload(String url) {
        ensureRemoteReady();
        try {
            // Answers per url from the remote side; false also covers an interrupted wait.
            return remoteBinder.communicateBool(new IsWaitingSilentlyDownloadCall(url));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "isWaitingSilentlyDownload wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 修改下载限制时段.
     *
     * @param startHour 开始时间(24小时)
     * @param endHour   结束时间
     * @return 当设置失败时返回false, 反之返回true.
     */
    public static boolean changeLimitHour(final int startHour, final int endHour) {
        ensureRemoteReady();
        try {
            // Both hours go to the remote side unchecked; this method does not validate their
            // range or their order.
            return remoteBinder.communicateBool(new ChangeLimitHourCall(startHour, endHour));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "changeLimitHour wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 注册远程通用下载事件监听器
     *
     * @param listener 通用下载事件监听器
     * @return 注册成功返回true, 反之返回false
     */
    private static boolean registerRemoteDownloadEventListener(@NonNull DownloadEventListenerBinder.Stub listener) {

        // Reached only from a dispatcher's register path, and it resets the keep-alive timer like
        // any other remote call.
        ensureRemoteReady();

        try {
            // The stub itself travels in the call object, so the remote side can call back into
            // this process.
            return remoteBinder.communicateBool(new RegisterRemoteDownloadEventListenerCall(listener));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "registerRemoteDownloadEventListener wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 注销远程通用下载事件监听器
     *
     * @param listener 通用下载事件监听器
     * @return 注销成功返回true, 反之返回false
     */
    private static boolean unregisterRemoteDownloadEventListener(@NonNull DownloadEventListenerBinder.Stub listener) {

        // Called only when a dispatcher's listener set has just become empty.
        ensureRemoteReady();
        try {
            // Sends the same stub instance that was registered, so the remote side can match it.
            return remoteBinder.communicateBool(new UnregisterRemoteDownloadEventListenerCall(listener));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "unregisterRemoteDownloadEventListener wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 注册远程静默下载事件监听器
     *
     * @param listener 交互对象
     * @return 注册成功返回true, 反之返回false
     */
    private static boolean registerRemoteSilentlyDownloadEventListener(@NonNull SilentlyEventListenerBinder.Stub listener) {

        // Mirror of the general registration for the silent-download stub.
        ensureRemoteReady();

        try {
            // A false result leaves the dispatcher's flag unset, so the next register attempt
            // retries.
            return remoteBinder.communicateBool(new RegisterRemoteSilentlyDownloadEventListenerCall(listener));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "registerRemoteSilentlyDownloadEventListener wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 注销远程静默下载事件监听器
     *
     * @param listener 交互对象
     * @return 注销成功返回true, 反之返回false
     */
    private static boolean unregisterRemoteSilentlyDownloadEventListener(@NonNull SilentlyEventListenerBinder.Stub listener) {

        // The timer is reset even here, so the last unregister still postpones keepAliveTask by a
        // minute.
        ensureRemoteReady();
        try {
            // A false result keeps the dispatcher's flag set, so a later unregister retries.
            return remoteBinder.communicateBool(new UnregisterRemoteSilentlyDownloadEventListenerCall(listener));
        } catch (InterruptedException e) {
            CrashHelper.throwCatchException(new DownloadException(
                    "unregisterRemoteSilentlyDownloadEventListener wait remote ready but interrupted.", e));
            return false;
        }
    }

    /**
     * 重新计时延迟任务, 60秒内无新调用时执行
     */
    private static void ensureRemoteReady() {
        // Cancelling the pending run first leaves at most one keepAliveTask queued at a time.
        mainHandler.removeCallbacks(keepAliveTask);
        // Delay is 60 * 1000 = 60000 ms. Example: calls at 0 s and 45 s leave a single run due at
        // 105 s; the first post is cancelled by the second call.
        mainHandler.postDelayed(keepAliveTask, 60 * 1000L);
    }
}
