/*
 * Publishes a download service to other processes through the bundle framework and relays traffic
 * both ways. On start the activator initializes the download and silent-download managers, builds
 * a binder stub and publishes it, wrapped, under the IRemoteDownloadManager class name. On stop it
 * releases the managers, removes the service and tears the stub down. Binder calls on the stub are
 * forwarded to the DownloadManager, InstallManager, SilentDownloadManager and SilentHourLimiter
 * singletons. In the other direction, the stub listens to those managers and fans each event out
 * to client callbacks held in two RemoteCallbackLists: one for ordinary download and install
 * events, one for silent-download events.
 */
package com.iflytek.inputmethod.download2;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.DownloadResultInfo;
import app.DownloadManager;
import app.InstallManager;
import app.SilentDownloadManager;
import app.SilentHourLimiter;

import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.download2.DownloadEventListenerBinder;
import com.iflytek.inputmethod.depend.download2.DownloadException;
import com.iflytek.inputmethod.depend.download2.IDownloadManagerBinder;
import com.iflytek.inputmethod.depend.download2.IRemoteDownloadManager;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListenerBinder;
import com.iflytek.inputmethod.depend.download2.common.DownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;
import com.iflytek.inputmethod.depend.download2.common.DownloadInstallListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * Bundle lifecycle entry point: stop reverses start in the same shape, releasing the managers,
 * removing the service under the same name and destroying the stub.
 */
public class BundleActivatorImpl implements BundleActivator {

    /**
     * Kept only so stop can detach the stub from the managers and kill its callback lists; it
     * stays null until start runs with a non-null context, and stop sets it back to null.
     */
    private DownloadManagerStub downloadStub;

    /**
     * The same string is used to publish and to remove the service, so the two calls always name
     * the same entry.
     */
    private String serviceName = IRemoteDownloadManager.class.getName();

    /**
     * Acts both as the binder stub that clients call and as the listener on the three managers;
     * each manager event becomes one pass over the matching callback list.
     */
    static class DownloadManagerStub extends IDownloadManagerBinder.Stub implements
            SilentlyEventListener, DownloadEventListener, DownloadInstallListener {

        /**
         * Clients of ordinary download and install events. RemoteCallbackList keys entries by
         * binder and drops a client whose process dies, so the broadcasts below do not prune dead
         * entries themselves.
         */
        private RemoteCallbackList<DownloadEventListenerBinder> mRemoteCallbackList = new RemoteCallbackList<>();

        /**
         * Separate list for silent-download events; a client gets these only after
         * registerSilentlyEventListener, independently of the ordinary list.
         */
        private RemoteCallbackList<SilentlyEventListenerBinder> mRemoteSilentlyCallbackList = new RemoteCallbackList<>();

        /**
         * Registration happens at construction, so the stub receives manager events as soon as it
         * exists; destroy is the only place that undoes it.
         */
        DownloadManagerStub() {
            DownloadManager.INSTANCE.addListener(this);
            InstallManager.addListener(this);
            SilentDownloadManager.addListener(this);
        }

        /**
         * Detaches from the managers before killing the lists, so events arriving afterwards are
         * not routed to this stub.
         */
        void destroy() {
            DownloadManager.INSTANCE.removeListener(this);
            InstallManager.removeListener(this);
            SilentDownloadManager.removeListener(this);

            // kill unregisters every client and disables the list; the field is then nulled, and
            // the null checks let a second destroy call pass without touching a killed list.
            if (mRemoteCallbackList != null) {
                mRemoteCallbackList.kill();
                mRemoteCallbackList = null;
            }
            if (mRemoteSilentlyCallbackList != null) {
                mRemoteSilentlyCallbackList.kill();
                mRemoteSilentlyCallbackList = null;
            }
        }

        @Override
        public void start(String url, String zipUrl, String zipMd5, int patchType, int type,
                DownloadExtraBundle extraInfo) {
            DownloadManager.INSTANCE.startDownload(url, zipUrl, zipMd5, patchType, type, extraInfo);
        }

        @Override
        public void stop(String url) {
            DownloadManager.INSTANCE.pauseDownload(url);
        }

        @Override
        public void stopAll() {
            DownloadManager.INSTANCE.pauseAll();
        }

        @Override
        public void remove(String url, boolean isOnlyRemoveNoCompletative) {
            DownloadManager.INSTANCE.stopDownload(url, isOnlyRemoveNoCompletative);
        }

        @Override
        public void removeByType(int type, boolean isOnlyRemoveNoCompletative) {
            DownloadManager.INSTANCE.stopDownloadsByType(type, isOnlyRemoveNoCompletative);
        }

        @Override
        public void removeAll(boolean isOnlyRemoveNoCompletative) {
            DownloadManager.INSTANCE.setNetworkRestricted(isOnlyRemoveNoCompletative);
        }

        @Override
        public void resume(String url) {
            DownloadManager.INSTANCE.resumeDownload(url);
        }

        @Override
        public void resumeAll() {
            // Resumes only tasks whose status is STOPPED; tasks in any other status are left as
            // they are, and an empty task array resumes nothing. Each resume is issued by the
            // task's URL.
            for (DownloadInfo info : DownloadManager.INSTANCE.getTaskInfos()) {
                if (info.getStatus() == DownloadStatus.STATUS_STOPPED) {
                    DownloadManager.INSTANCE.resumeDownload(info.getUrl());
                }
            }
        }

        @Override
        public void restart(String url) {
            DownloadManager.INSTANCE.resumeDownload(url);
        }

        @Override
        public DownloadInfo[] getAllDownloadInfos() {
            return DownloadManager.INSTANCE.getTaskInfos();
        }

        @Override
        public DownloadInfo[] getDownloadInfosByType(int type) {
            return DownloadManager.INSTANCE.getTaskInfosByType(type);
        }

        @Override
        public DownloadInfo getDownloadInfoByUrl(String url) {
            return DownloadManager.INSTANCE.getTaskInfo(url);
        }

        @Override
        public DownloadInfo[] getDownloadingOrWaitingDownloadInfos() {
            return DownloadManager.INSTANCE.getAllDownloadInfos();
        }

        @Override
        public void registerEventListener(DownloadEventListenerBinder listener) {
            // Registration goes into the ordinary list only; the same binder registered twice
            // stays one entry because the list is keyed by binder.
            mRemoteCallbackList.register(listener);
        }

        @Override
        public void unregisterEventListener(DownloadEventListenerBinder listener) {
            // Unregistering a binder that was never registered changes nothing; RemoteCallbackList
            // simply returns false, which is ignored here.
            mRemoteCallbackList.unregister(listener);
        }

        @Override
        public void changeNotificationVisibility(String url, boolean used) {
            DownloadManager.INSTANCE.setStopState(url, used);
        }

        @Override
        public void changeAllNotificationsVisibility(boolean used) {
            DownloadManager.INSTANCE.setNetworkState(used);
        }

        @Override
        public void onInstallFinish(String filePath, int patchType, String dexPath, int result) {
            // Lets a client report the outcome of an install back into this process's
            // InstallManager; the four values pass through unchanged.
            InstallManager.onInstallFinish(filePath, patchType, dexPath, result);
        }

        @Override
        public void registerSilentlyEventListener(SilentlyEventListenerBinder listener) {
            mRemoteSilentlyCallbackList.register(listener);
        }

        @Override
        public void unregisterSilentlyEventListener(SilentlyEventListenerBinder listener) {
            mRemoteSilentlyCallbackList.unregister(listener);
        }

        @Override
        public boolean isWaitingSilentlyDownload(String url) {
            // Checked against SilentDownloadManager rather than against DownloadManager's task
            // list.
            return SilentDownloadManager.containsUrl(url);
        }

        @Override
        public void changeSilentlyLimitHour(int startHour, int endHour) {
            // The hours go to SilentHourLimiter without any range check here, so validating
            // startHour and endHour is left to the limiter.
            SilentHourLimiter.setLimitHour(startHour, endHour);
        }

        @Override
        public void onDownloadRepeated(@NonNull DownloadRequestInfo info) {
            // beginBroadcast snapshots the registered clients and returns their count; with zero
            // clients the loop is skipped, but finishBroadcast still has to follow, because
            // RemoteCallbackList allows one broadcast at a time and throws IllegalStateException
            // if another begins before the previous one finishes.
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    broadcastItem.onDownloadRepeated(info);
                } catch (RemoteException e) {
                    // 忽略异常，不记录日志
                }
            }
            // Closes the snapshot opened above; every broadcast method in this class pairs the two
            // calls the same way.
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadAccepted(@NonNull DownloadRequestInfo info) {
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    broadcastItem.onDownloadAccepted(info);
                } catch (RemoteException e) {
                    // A RemoteException from one client is reported through CrashHelper as a
                    // DownloadException naming the callback, unlike onDownloadRepeated, which
                    // ignores it.
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadAccepted failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadWaiting(@NonNull DownloadRequestInfo info) {
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    broadcastItem.onDownloadWaiting(info);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadWaiting failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadPending(@NonNull DownloadRequestInfo info) {
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    // 对应客户端的 onDownloadSubmitted
                    broadcastItem.onDownloadSubmitted(info);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadPending failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadProgressChanged(@NonNull DownloadRequestInfo info, long fileSize,
                long downloadSize, float speed) {
            // Progress arrives per update with fileSize, downloadSize and speed passed unchanged,
            // so this broadcast runs as often as DownloadManager reports progress.
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    broadcastItem
                            .onDownloadProgressChanged(info, fileSize, downloadSize, speed);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(new DownloadException(
                            "call client onDownloadProgressChanged failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadSuccess(@NonNull DownloadRequestInfo info, @NonNull File saveFile,
                @Nullable DownloadResultInfo downloadInfo2) {
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    // Only the absolute path string crosses the process boundary. The
                    // DownloadResultInfo argument is not forwarded.
                    broadcastItem.onDownloadSuccess(info, saveFile.getAbsolutePath());
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadSuccess failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadFailed(@NonNull DownloadRequestInfo info, int errorCode,
                @Nullable DownloadResultInfo downloadInfo2) {
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    // Only the request info and error code are sent. The DownloadResultInfo argument
                    // stays in this process.
                    broadcastItem.onDownloadFailed(info, errorCode);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadFailed failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadStopped(@NonNull DownloadRequestInfo info,
                @Nullable DownloadResultInfo downloadInfo2) {
            // Clients receive only the request info; the nullable DownloadResultInfo is not
            // forwarded, matching onDownloadSuccess and onDownloadFailed.
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    broadcastItem.onDownloadStopped(info);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadStopped failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadStarted(@NonNull DownloadRequestInfo info) {
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    broadcastItem.onDownloadStarted(info);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadStarted failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadRunning(@NonNull DownloadRequestInfo info) {
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    broadcastItem.onDownloadRunning(info);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadRunning failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadRemoved(@Nullable DownloadRequestInfo info, @NonNull String url) {
            // info may be null and is passed to each client as null, while url is annotated
            // non-null, so url is the field a client can rely on to identify the removed task.
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    broadcastItem.onDownloadRemoved(info, url);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadRemoved failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] infos, int type) {
            // One broadcast carries the whole array of removed requests for the type, rather than
            // one callback per request.
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    broadcastItem.onDownloadTypeRemoved(infos, type);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadTypeRemoved failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onDownloadAllRemoved() {
            // Carries no arguments, so clients learn only that all tasks were removed, not which
            // ones.
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    broadcastItem.onDownloadAllRemoved();
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onDownloadAllRemoved failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        /**
         * No client callback is sent for MD5 verification; this listener method has an empty body.
         */
        @Override
        public void onDownloadMd5Verified(@NonNull DownloadRequestInfo info,
                @NonNull File saveFile, @NonNull String md5) {

        }

        @Override
        public void onInstallStart(@NonNull DownloadRequestInfo info, @NonNull File saveFile) {
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    // The File is converted to its absolute path because only the path string is
                    // passed to the client.
                    broadcastItem.onInstallStart(info, saveFile.getAbsolutePath());
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onInstallStart failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onInstallCompleted(@NonNull DownloadRequestInfo info,
                @Nullable File saveFile, int resultCode) {
            int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                DownloadEventListenerBinder broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                try {
                    // A null saveFile becomes a null path: an install finishing with no file sends
                    // (info, null, resultCode). The conversion sits inside the loop, so it repeats
                    // once per client with the same result.
                    String path = saveFile != null ? saveFile.getAbsolutePath() : null;
                    broadcastItem.onInstallCompleted(info, path, resultCode);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(
                            new DownloadException("call client onInstallCompleted failed.", e));
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }

        @Override
        public void onSilentlyDownloadCountExceed(@NonNull DownloadRequestInfo info) {
            // Silent-download events use the second list, so clients registered only through
            // registerEventListener never see them.
            int count = mRemoteSilentlyCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                SilentlyEventListenerBinder broadcastItem = mRemoteSilentlyCallbackList
                        .getBroadcastItem(i);
                try {
                    broadcastItem.onSilentlyDownloadCountExceed(info);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(new DownloadException(
                            "call client onSilentlyDownloadCountExceed failed.", e));
                }
            }
            mRemoteSilentlyCallbackList.finishBroadcast();
        }

        @Override
        public void onSilentlyDownloadNetworkLimited(@NonNull DownloadRequestInfo info,
                int acceptType, int limitedType) {
            // acceptType and limitedType are forwarded exactly as the silent-download manager
            // supplied them.
            int count = mRemoteSilentlyCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                SilentlyEventListenerBinder broadcastItem = mRemoteSilentlyCallbackList
                        .getBroadcastItem(i);
                try {
                    broadcastItem
                            .onSilentlyDownloadNetworkLimited(info, acceptType, limitedType);
                } catch (RemoteException e) {
                    CrashHelper
                            .throwCatchException(new DownloadException(
                                    "call client onSilentlyDownloadNetworkLimited failed.", e));
                }
            }
            mRemoteSilentlyCallbackList.finishBroadcast();
        }

        @Override
        public void onSilentlyDownloadBatteryLimited(@NonNull DownloadRequestInfo info,
                int batteryLevel) {
            // batteryLevel is forwarded unchanged; no threshold is applied in this class.
            int count = mRemoteSilentlyCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                SilentlyEventListenerBinder broadcastItem = mRemoteSilentlyCallbackList
                        .getBroadcastItem(i);
                try {
                    broadcastItem.onSilentlyDownloadBatteryLimited(info, batteryLevel);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(new DownloadException(
                            "call client onSilentlyDownloadBatteryLimited failed.", e));
                }
            }
            mRemoteSilentlyCallbackList.finishBroadcast();
        }

        @Override
        public void onSilentlyDownloadCDNLimited(@NonNull DownloadRequestInfo info,
                int roomLimited) {
            // roomLimited is passed through as given, with the same report-on-failure handling as
            // the other silent callbacks.
            int count = mRemoteSilentlyCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                SilentlyEventListenerBinder broadcastItem = mRemoteSilentlyCallbackList
                        .getBroadcastItem(i);
                try {
                    broadcastItem.onSilentlyDownloadCDNLimited(info, roomLimited);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(new DownloadException(
                            "call client onSilentlyDownloadCDNLimited failed.", e));
                }
            }
            mRemoteSilentlyCallbackList.finishBroadcast();
        }

        @Override
        public void onSilentlyDownloadStart(@NonNull DownloadRequestInfo info, int debugType) {
            // debugType is forwarded as given; the silent start, success and failure callbacks all
            // carry it.
            int count = mRemoteSilentlyCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                SilentlyEventListenerBinder broadcastItem = mRemoteSilentlyCallbackList
                        .getBroadcastItem(i);
                try {
                    broadcastItem.onSilentlyDownloadStart(info, debugType);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(new DownloadException(
                            "call client onSilentlyDownloadStart failed.", e));
                }
            }
            mRemoteSilentlyCallbackList.finishBroadcast();
        }

        @Override
        public void onSilentlyDownloadSuccess(@NonNull DownloadRequestInfo info, int debugType) {
            int count = mRemoteSilentlyCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                SilentlyEventListenerBinder broadcastItem = mRemoteSilentlyCallbackList
                        .getBroadcastItem(i);
                try {
                    broadcastItem.onSilentlyDownloadSuccess(info, debugType);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(new DownloadException(
                            "call client onSilentlyDownloadSuccess failed.", e));
                }
            }
            mRemoteSilentlyCallbackList.finishBroadcast();
        }

        @Override
        public void onSilentlyDownloadFailed(@NonNull DownloadRequestInfo info, int debugType) {
            int count = mRemoteSilentlyCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                SilentlyEventListenerBinder broadcastItem = mRemoteSilentlyCallbackList
                        .getBroadcastItem(i);
                try {
                    broadcastItem.onSilentlyDownloadFailed(info, debugType);
                } catch (RemoteException e) {
                    CrashHelper.throwCatchException(new DownloadException(
                            "call client onSilentlyDownloadFailed failed.", e));
                }
            }
            mRemoteSilentlyCallbackList.finishBroadcast();
        }
    }

    @Override
    public void start(BundleContext context) {
        // Without a context nothing is initialized or published, and downloadStub stays null.
        if (context == null) {
            return;
        }

        // Both managers are initialized with the application context before the stub is created,
        // because the stub's constructor registers itself as their listener.
        DownloadManager.INSTANCE.init(context.getApplicationContext());
        SilentDownloadManager.init(context.getApplicationContext());
        downloadStub = new DownloadManagerStub();
        // Clients reach the stub through the IRemoteDownloadManager.Wrapper published under
        // serviceName, not through the stub directly.
        context.publishService(serviceName, new IRemoteDownloadManager.Wrapper(downloadStub,
                serviceName));
    }

    @Override
    public void stop(BundleContext context) {
        // A null context returns before any teardown step runs.
        if (context == null) {
            return;
        }
        // Managers are released and the service withdrawn before the stub is destroyed; destroy
        // then detaches the stub from the managers and kills both client lists.
        DownloadManager.INSTANCE.release();
        SilentDownloadManager.release(context.getApplicationContext());
        context.removeService(serviceName);
        // The null check covers a stop without a prior start that reached stub creation, such as a
        // start that was given a null context.
        if (downloadStub != null) {
            downloadStub.destroy();
            downloadStub = null;
        }
    }

}
