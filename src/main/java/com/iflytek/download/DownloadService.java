/*
 * A started Android service that queues, runs, pauses, resumes, restarts and removes HTTP
 * downloads, and cannot be bound. Intents delivered to onStart are turned into numbered messages
 * posted to a handler on a dedicated background thread; the handler calls back into the
 * package-private task methods. Task state lives in two id-keyed maps, one for waiting infos and
 * one for running tasks, and is mirrored into a task database. Each state change is broadcast and,
 * for visible tasks, shown as a notification through mBinder. HTTP listener callbacks are copied
 * into messages for the same handler rather than touching the maps directly, and finishing,
 * failing, pausing or removing a task lets the next waiting task start.
 */
package com.iflytek.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.business.operation.entity.log.ErrorLog;
import com.iflytek.http.factory.HttpRequestFactory;
import com.iflytek.http.interfaces.HttpContext;
import com.iflytek.http.interfaces.HttpDownload;
import com.iflytek.http.listener.OnHttpDownloadListener;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.util.log.Logging;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Implements HttpContext to give the download requests it creates a context, proxy host and
 * credentials, and OnHttpDownloadListener to receive their start, progress, error and finish
 * callbacks.
 */
public class DownloadService extends Service implements HttpContext, OnHttpDownloadListener {

    final static String TAG = DownloadService.class.getSimpleName();

    Object mLock = new Object();

    DownloadHandler mHandler;

    DownloadTaskDatabase mDatabase;

    DownloadBroadcast mBroadcast;

    /**
     * Infos that passed the storage, network and duplicate checks but exceeded the concurrency
     * limits. startDownload moves an id from here into mRunningTasks once it can start.
     */
    HashMap<Long, DownloadInfo> mWaitingTasks;

    /**
     * Tasks with a live HttpDownload. Its size is what canStartTask compares against the limits,
     * and callbacks for ids missing from it are ignored.
     */
    HashMap<Long, DownloadTask> mRunningTasks;

    DownloadManager mDownloadManager;

    /**
     * True only when bindService reported success, so onDestroy unbinds only a connection that was
     * actually made.
     */
    private boolean mBound;

    /**
     * Receives notification updates, cancellations and the install request after state changes.
     */
    AbsDownloadHandlerBinder mBinder;

    private DownloadServiceConnection mServiceConnection;

    private ProcessManager mEnvironment;

    AppConfig mAppConfig;

    private HandlerThread mHandlerThread;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Cannot bind to Download Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Binding with BIND_AUTO_CREATE creates the handle service if needed. The connection
        // object is reused if it already exists.
        if (!mBound) {
            if (mServiceConnection == null) {
                mServiceConnection = new DownloadServiceConnection(this);
            }

            Intent service = new Intent();
            service.setAction(DownloadConstants.getHandleServiceAction());
            mBound = bindService(service, mServiceConnection, Context.BIND_AUTO_CREATE);
        }

        // A dedicated looper thread gives the handler one place to run download work, off the main
        // thread.
        mHandlerThread = new HandlerThread("Download Handler Thread", 11);
        mHandlerThread.start();

        mHandler = new DownloadHandler(this, mHandlerThread.getLooper());

        // The manager supplies the shared environment, app config and task database used by every
        // task method.
        mDownloadManager = DownloadManager.getInstance();
        mEnvironment = mDownloadManager.getEnvironment();
        mAppConfig = mDownloadManager.getAppConfig();
        mDatabase = mDownloadManager.getDownloadTaskDatabase();
        mBroadcast = new DownloadBroadcast(this);

        // The maps are created before the first message is queued, so the handler never sees null
        // maps.
        mWaitingTasks = new HashMap<Long, DownloadInfo>();
        mRunningTasks = new HashMap<Long, DownloadTask>();

        // Queues an initial message once every field is set, so its handling can use the database,
        // broadcast and maps.
        mHandler.dispatch(mHandler.obtainMessage(21));
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // The system can redeliver a start with a null intent; nothing is queued then.
        if (intent == null) {
            return;
        }

        int action = intent.getIntExtra("com.iflytek.download.action", 0);
        // Defaults to -1 when absent, and that value is passed on unchanged to the per-id actions.
        long id = intent.getLongExtra("id", -1L);

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "parseDownloadInfoFromIntent| action = " + action);
        }

        switch (action) {
            // Builds a new task from the extras, with defaults of visible, ranged, not cover,
            // delete record on finish, not foreground and 3 retries. Its id stays unset here;
            // enqueue later assigns the database row id.
            case 1: {
                DownloadInfo info = new DownloadInfo();
                String url = intent.getStringExtra("url");
                String specifyDownloadFile = intent.getStringExtra("file_path");
                boolean isVisibility = intent.getBooleanExtra("visibility", true);
                int downloadType = intent.getIntExtra("type", 0);
                boolean allowRange = intent.getBooleanExtra("range", true);
                String title = intent.getStringExtra("title");
                boolean isCover = intent.getBooleanExtra("cover", false);
                boolean isDeleteDB = intent.getBooleanExtra("delete_db", true);
                boolean isForeground = intent.getBooleanExtra("foreground", false);
                int retryCnt = intent.getIntExtra("retry_cnt", 3);
                // The additional_info extra is stored as the redirect URL.
                String redirectUrl = intent.getStringExtra("additional_info");

                info.setUrl(url);
                info.setVisibility(isVisibility);
                info.setSpecifiedPath(specifyDownloadFile);
                info.setType(downloadType);
                info.setRange(allowRange);
                info.setTitle(title);
                info.setCover(isCover);
                info.setDeleteDB(isDeleteDB);
                info.setForeground(isForeground);
                info.setRetryCnt(retryCnt);
                info.setRedirectUrl(redirectUrl);

                mHandler.dispatch(mHandler.obtainMessage(11, info));
                break;
            }

            // Actions 2, 4 and 5 carry only the id; actions 3 and 8 carry nothing.
            case 2: {
                mHandler.dispatch(mHandler.obtainMessage(16, id));
                break;
            }

            case 3: {
                mHandler.dispatch(mHandler.obtainMessage(19));
                break;
            }

            case 4: {
                mHandler.dispatch(mHandler.obtainMessage(15, id));
                break;
            }

            case 5: {
                mHandler.dispatch(mHandler.obtainMessage(17, id));
                break;
            }

            // Actions 6 and 7 carry the id and url, and 7 also carries the visibility flag.
            case 6: {
                DownloadInfo info = new DownloadInfo();
                String url = intent.getStringExtra("url");
                info.setId(id);
                info.setUrl(url);

                mHandler.dispatch(mHandler.obtainMessage(14, info));
                break;
            }

            case 7: {
                DownloadInfo info = new DownloadInfo();
                String url = intent.getStringExtra("url");
                info.setVisibility(intent.getBooleanExtra("visibility", true));
                info.setId(id);
                info.setUrl(url);

                mHandler.dispatch(mHandler.obtainMessage(13, info));
                break;
            }

            case 8: {
                mHandler.dispatch(mHandler.obtainMessage(18));
                break;
            }

            // Carries only a visibility flag, with no id, so it applies to tasks as a group.
            case 9: {
                boolean isVisibility = intent.getBooleanExtra("visibility", true);

                mHandler.dispatch(mHandler.obtainMessage(12, isVisibility));
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRunningTasks.size() > 0) {
            for (DownloadTask task : mRunningTasks.values()) {
                task.download.cancel();
                DownloadInfo info = task.info;
                info.mStatus = DownloadStatus.STATUS_STOPPED;

                if (info.mRange) {
                    mDatabase.update(info);
                } else {
                    mDatabase.delete(info.mId);
                    String path = info.mFilePath;
                    if (!TextUtils.isEmpty(path)) {
                        new File(path).delete();
                    }
                }
            }
            mRunningTasks.clear();
            mWaitingTasks.clear();
            mBroadcast.sendAllStoppedBroadcast();
        }

        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }

        // The handler is released last, after every use of the maps and the binder.
        mHandler.release();
    }

    /**
     * Order of checks: a non-zero checkSdAndNet result is broadcast as the error; an id already
     * running gets 801704; otherwise the task starts if canStartTask allows it, or else is queued
     * once as waiting. A task that is already waiting and still cannot start is left untouched, so
     * no duplicate waiting broadcast is sent.
     */
    private void startDownload(DownloadInfo info) {
        int result = mDownloadManager.checkSdAndNet(this);
        if (result == 0) {
            if (mRunningTasks.get(info.mId) != null) {
                info.setStatus(DownloadStatus.STATUS_ERROR);
                info.setErrorCode(801704);
                mBroadcast.sendErrorBroadcast(info);
            } else {
                boolean isWaiting = mWaitingTasks.get(info.mId) != null;
                if (canStartTask(info)) {
                    // The request is created with info.mId, so download.getId() in every callback
                    // maps back to the key in mRunningTasks.
                    HttpDownload download = HttpRequestFactory.newDownloadRequestInstance(
                            info.mId, info.mType, this);
                    download.setOnHttpDownloadListener(this);
                    // Passes the stored ETag and file path along with the specified path and cover
                    // flag.
                    download.start(info.getUrl(), info.getFilePath(), info.getSpecifiedPath(),
                            info.isCover(), info.getETag());

                    DownloadTask task = new DownloadTask();
                    task.info = info;
                    task.download = download;

                    // Stays pending until onDownloadStarted marks the task running.
                    info.mStatus = DownloadStatus.STATUS_PENDDING;
                    mRunningTasks.put(info.mId, task);
                    mDatabase.update(info);
                    if (isWaiting) {
                        mWaitingTasks.remove(info.mId);
                    }
                    mBroadcast.sendPenddingBroadcast(info);
                    if (info.mVisibility) {
                        mBinder.updateNotification(info);
                    }
                } else if (!isWaiting) {
                    info.mStatus = DownloadStatus.STATUS_WAITING;
                    mWaitingTasks.put(info.mId, info);
                    mDatabase.update(info);
                    mBroadcast.sendWaitingBroadcast(info);
                    if (info.mVisibility) {
                        mBinder.updateNotification(info);
                    }
                }
            }
        } else {
            info.setStatus(DownloadStatus.STATUS_ERROR);
            info.setErrorCode(result);
            mBroadcast.sendErrorBroadcast(info);
        }
    }

    /**
     * The total cap is checked first, then the per-type cap. Example: with maxTotal 3, a type max
     * of 2 and 2 tasks running, one of which has this type, 2 > 2 fails, so the loop counts 1
     * matching task, and 2 > 1 allows the start. With only 1 task running, 2 > 1 allows the start
     * without counting, because fewer tasks in total than the type max means the type cannot be at
     * its cap.
     */
    private boolean canStartTask(DownloadInfo info) {
        boolean runnable = false;
        int maxTotal = mDownloadManager.getMaxTotalTaskNumber();
        int max = mDownloadManager.getMaxTaskNumber(info.mType);
        int currentRuningTaskSize = mRunningTasks.size();
        if (currentRuningTaskSize < maxTotal) {
            if (max > currentRuningTaskSize) {
                runnable = true;
            } else {
                int downloadTypeTaskSize = 0;
                for (DownloadTask task : mRunningTasks.values()) {
                    if (task.info.mType == info.mType) {
                        downloadTypeTaskSize++;
                    }
                }
                if (max > downloadTypeTaskSize) {
                    runnable = true;
                }
            }
        }
        return runnable;
    }

    /**
     * Stops any live request and drops the id from both maps, then reloads a fresh copy from the
     * database. Progress, ETag and error code are cleared, the retry count is reset to 3 and the
     * partial file is deleted, so the download starts again from byte 0. An id with no stored
     * record is only dropped from the maps.
     */
    void restartTask(long id) {
        DownloadTask task = mRunningTasks.get(id);
        if (task != null) {
            task.download.cancel();
            mRunningTasks.remove(id);
        } else {
            mWaitingTasks.remove(id);
        }

        DownloadInfo info = mDatabase.queryById(id);
        if (info != null) {
            // Re-checks storage and network here so a failure is reported before the partial file
            // is deleted.
            int result = mDownloadManager.checkSdAndNet(this);
            if (result == 0) {
                info.mErrorCode = 0;
                info.mETag = null;
                info.mCurrentBytes = 0;
                info.mTotalBytes = 0;
                info.mRetryCnt = 3;

                String path = info.mFilePath;
                if (!TextUtils.isEmpty(path)) {
                    new File(path).delete();
                }

                startDownload(info);
            } else {
                info.setStatus(DownloadStatus.STATUS_ERROR);
                info.setErrorCode(result);
                mBroadcast.sendErrorBroadcast(info);
            }
        }
    }

    /**
     * Starts at most one task per call: the first entry in HashMap iteration order, which is not
     * arrival order. If that task cannot start, no other waiting task is tried.
     */
    final void startNextWaitingTask() {
        Iterator<DownloadInfo> iterator = mWaitingTasks.values().iterator();
        if (iterator.hasNext()) {
            DownloadInfo info = iterator.next();
            if (canStartTask(info)) {
                startDownload(info);
            }
        }
    }

    /**
     * The retry count drops only when the error arrives before the task reached running, meaning
     * it never got onDownloadStarted. Example: with the default of 3, three such failures leave 0,
     * and the next resumeTask goes through restartTask, which resets it to 3. Errors for ids no
     * longer running are ignored.
     */
    void onDownloadError(int errorCode, String errorDetails, long id) {
        DownloadTask task = mRunningTasks.get(id);
        if (task != null) {
            DownloadInfo info = task.info;
            if (info.mStatus != DownloadStatus.STATUS_RUNNING) {
                info.mRetryCnt--;
            }
            info.mStatus = DownloadStatus.STATUS_ERROR;
            info.mErrorCode = errorCode;
            // Ranged tasks keep their record and partial file for a later resume; non-ranged ones
            // lose both.
            if (info.mRange) {
                mDatabase.update(info);
            } else {
                mDatabase.delete(id);
                String path = info.mFilePath;
                if (!TextUtils.isEmpty(path)) {
                    new File(path).delete();
                }
            }
            if (info.mVisibility) {
                mBinder.updateNotification(info);
            }
            mBroadcast.sendErrorBroadcast(info);
            mRunningTasks.remove(id);
            // Every error code except 801801 is sent to the log collector along with the network
            // types, source id, app version and url.
            if (errorCode != 801801) {
                ErrorLog log = new ErrorLog();
                log.setAction("download");
                log.setCreateTime(System.currentTimeMillis());
                log.setErrorCode(errorCode);
                log.setApn(mAppConfig.getAllApnType().toString());
                log.setDf(mAppConfig.getDownloadFromId());
                log.setVersion(mAppConfig.getVersion());
                log.setErrorDetails("url:" + info.mUrl + ", detail: "
                        + (errorDetails == null ? " null" : errorDetails));
                IFlyLogger.collect(2, log);
            }
            // The failed task has freed a slot, so one waiting task may start.
            startNextWaitingTask();
        }
    }

    /**
     * Cancels the task or drops it from the waiting map, then removes its record and file. The
     * broadcast, notification cancel and next-task start happen only if the database still has the
     * record.
     */
    void removeTask(long id) {
        DownloadTask task = mRunningTasks.get(id);
        if (task != null) {
            task.download.cancel();
            mRunningTasks.remove(id);
        } else {
            mWaitingTasks.remove(id);
        }
        DownloadInfo info = mDatabase.queryById(id);
        if (info != null) {
            mDatabase.delete(id);
            String path = info.mFilePath;
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
            mBroadcast.sendRemovedBroadcast(info);
            mBinder.cancelNotification(id);
            startNextWaitingTask();
        }
    }

    /**
     * Progress is kept in memory and shown in the notification and broadcast, but is not written
     * to the database here; a later update persists it. Late callbacks from cancelled requests
     * find no task and are ignored.
     */
    void onDownloadProgress(long currentBytes, long id) {
        DownloadTask task = mRunningTasks.get(id);
        if (task != null) {
            DownloadInfo info = task.info;
            info.mStatus = DownloadStatus.STATUS_RUNNING;
            info.mCurrentBytes = currentBytes;
            if (info.mVisibility) {
                mBinder.updateNotification(info);
            }
            mBroadcast.sendRunningBroadcast(info);
        }
    }

    /**
     * Stores the server-reported size, MIME type, final path and ETag, and persists them right
     * away, so a later resume can reuse the path and ETag.
     */
    void onDownloadStarted(long totalBytes, String mimeType, String filePath, String eTag, long id) {
        DownloadTask task = mRunningTasks.get(id);
        if (task != null) {
            DownloadInfo info = task.info;
            info.mStatus = DownloadStatus.STATUS_RUNNING;
            info.mTotalBytes = totalBytes;
            info.mMimeType = mimeType;
            info.mFilePath = filePath;
            info.mETag = eTag;
            mDatabase.update(info);
            if (info.mVisibility) {
                mBinder.updateNotification(info);
            }
            mBroadcast.sendStartedBroadcast(info);
        }
    }

    /**
     * Looks up the in-memory info in the running map first, then the waiting map. Showing
     * refreshes the notification and saves only an in-memory info. Hiding cancels the notification
     * for any id and saves the flag on the stored database copy, so tasks not in memory are
     * covered too. Does nothing until mDatabase is set.
     */
    void setVisibility(long id, boolean visibility) {
        if (mDatabase != null) {
            DownloadTask task = mRunningTasks.get(id);
            DownloadInfo info;
            if (task != null) {
                info = task.info;
            } else {
                info = mWaitingTasks.get(id);
            }
            if (info != null && info.mVisibility != visibility) {
                info.mVisibility = visibility;
            }
            if (visibility) {
                if (info != null) {
                    mBinder.updateNotification(info);
                    mDatabase.update(info);
                }
            } else {
                mBinder.cancelNotification(id);
                DownloadInfo stored = mDatabase.queryById(id);
                if (stored != null) {
                    stored.mVisibility = visibility;
                    mDatabase.update(stored);
                }
            }
        }
    }

    /**
     * A non-zero checkDownload result is broadcast as the error, a negative insert id is reported
     * as 905, and an empty url is reported as 801701. Only a successful insert gives the info its
     * id and hands it to startDownload.
     */
    void enqueue(DownloadInfo info) {
        if (info != null && !TextUtils.isEmpty(info.mUrl)) {
            int result = mDownloadManager.checkDownload(this, info.mUrl);
            if (result != 0) {
                info.setStatus(DownloadStatus.STATUS_ERROR);
                info.setErrorCode(result);
                mBroadcast.sendErrorBroadcast(info);
            } else {
                long id = mDatabase.insert(info);
                if (id < 0L) {
                    info.setStatus(DownloadStatus.STATUS_ERROR);
                    info.setErrorCode(905);
                    mBroadcast.sendErrorBroadcast(info);
                } else {
                    info.setId(id);
                    startDownload(info);
                }
            }
        } else {
            info.setStatus(DownloadStatus.STATUS_ERROR);
            info.setErrorCode(801701);
            mBroadcast.sendErrorBroadcast(info);
        }
    }

    /**
     * The final state is written and broadcast before the optional record delete, so listeners see
     * the finished info. The next waiting task starts before install is requested.
     */
    void onDownloadFinished(String filePath, long id) {
        DownloadTask task = mRunningTasks.get(id);
        if (task != null) {
            DownloadInfo info = task.info;
            info.mFilePath = filePath;
            info.mStatus = DownloadStatus.STATUS_FINISHED;
            mDatabase.update(info);
            if (info.mVisibility) {
                mBinder.updateNotification(info);
            }
            mBroadcast.sendFinishedBroadcast(info);
            if (info.isDeleteDB()) {
                mDatabase.delete(id);
            }
            mRunningTasks.remove(id);
            startNextWaitingTask();
            mBinder.install(info);
        }
    }

    /**
     * Marks every waiting and running info, persists each one, then refreshes all of their
     * notifications in one batch or cancels them all.
     */
    void setAllVisibility(boolean visibility) {
        if (mDatabase != null) {
            ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
            for (DownloadInfo info : mWaitingTasks.values()) {
                info.mVisibility = visibility;
                list.add(info);
                mDatabase.update(info);
            }
            for (DownloadTask task : mRunningTasks.values()) {
                DownloadInfo info = task.info;
                info.mVisibility = visibility;
                list.add(info);
                mDatabase.update(info);
            }
            if (visibility) {
                mBinder.updateNotification(list);
            } else {
                mBinder.cancelAllNotification();
            }
        }
    }

    /**
     * Stops only when the handler reports no pending messages and both maps are empty. The
     * database is closed after stopSelf.
     */
    void checkServiceCanStop() {
        Logging.d(TAG, "checkServiceCanStop");
        if (!mHandler.hasPendingMessages() && mRunningTasks.isEmpty() && mWaitingTasks.isEmpty()) {
            stopSelf();
            if (mDatabase != null) {
                mDatabase.close();
            }
        }
    }

    /**
     * Reports 901 if the id is running, 906 if it is waiting and 903 if it has no record.
     * Otherwise a storage or network failure is broadcast; a task with retries left continues
     * through startDownload, keeping its progress, and one with none left goes through
     * restartTask.
     */
    void resumeTask(long id) {
        if (mRunningTasks.get(id) != null) {
            mBroadcast.sendErrorBroadcast(901, id);
        } else if (mWaitingTasks.get(id) != null) {
            mBroadcast.sendErrorBroadcast(906, id);
        } else {
            DownloadInfo info = mDatabase.queryById(id);
            if (info == null) {
                mBroadcast.sendErrorBroadcast(903, id);
            } else {
                int result = mDownloadManager.checkSdAndNet(this);
                if (result != 0) {
                    info.setStatus(DownloadStatus.STATUS_ERROR);
                    info.setErrorCode(result);
                    mBroadcast.sendErrorBroadcast(info);
                } else if (info.mRetryCnt <= 0) {
                    // retries used up: start over from scratch
                    restartTask(id);
                } else {
                    startDownload(info);
                }
            }
        }
    }

    /**
     * Only running tasks are affected; a waiting id is left queued. Ranged tasks are saved as
     * stopped with their partial file, and non-ranged ones are deleted along with their file.
     */
    void pauseTask(long id) {
        DownloadTask task = mRunningTasks.get(id);
        if (task != null) {
            task.download.cancel();
            mRunningTasks.remove(id);
            DownloadInfo info = task.info;
            info.mStatus = DownloadStatus.STATUS_STOPPED;
            if (info.mRange) {
                mDatabase.update(info);
            } else {
                mDatabase.delete(id);
                String path = info.mFilePath;
                if (!TextUtils.isEmpty(path)) {
                    new File(path).delete();
                }
            }
            mBroadcast.sendStoppedBroadcast(info);
            if (info.mVisibility) {
                mBinder.updateNotification(info);
            }
            startNextWaitingTask();
        }
    }

    /**
     * Every stored task, finished ones included, has its progress, ETag and file cleared and is
     * started again. Unlike restartTask, the retry count is kept. Because the maps were just
     * cleared, startDownload runs up to the limits and queues the rest as waiting.
     */
    void restartAllTasks() {
        for (DownloadTask task : mRunningTasks.values()) {
            task.download.cancel();
        }
        mRunningTasks.clear();
        mWaitingTasks.clear();
        List<DownloadInfo> list = mDatabase.queryAll();
        if (list != null) {
            for (DownloadInfo info : list) {
                info.mErrorCode = 0;
                info.mETag = null;
                info.mCurrentBytes = 0L;
                info.mTotalBytes = 0L;
                String path = info.mFilePath;
                if (!TextUtils.isEmpty(path)) {
                    new File(path).delete();
                }
                startDownload(info);
            }
        }
    }

    /**
     * For each unfinished record, ranged and visible tasks are started, ranged hidden tasks stay
     * in the database untouched, and non-ranged tasks are deleted along with their file.
     */
    void resumeUnfinishedTasks() {
        List<DownloadInfo> list = mDatabase.queryAll();
        if (list != null && !list.isEmpty()) {
            for (DownloadInfo info : list) {
                if (info.mStatus != DownloadStatus.STATUS_FINISHED) {
                    if (info.mRange && info.mVisibility) {
                        startDownload(info);
                        continue;
                    }
                    // tasks that cannot resume a partial download are dropped
                    if (!info.mRange) {
                        mDatabase.delete(info.mId);
                        String path = info.mFilePath;
                        if (!TextUtils.isEmpty(path)) {
                            new File(path).delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * The records are read before deleteAll so their file paths are still known for deletion.
     */
    void removeAllTasks() {
        for (DownloadTask task : mRunningTasks.values()) {
            task.download.cancel();
        }
        mRunningTasks.clear();
        mWaitingTasks.clear();
        List<DownloadInfo> list = mDatabase.queryAll();
        mDatabase.deleteAll();
        for (DownloadInfo info : list) {
            String path = info.mFilePath;
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
        }
        mBroadcast.sendAllRemovedBroadcast();
        mBinder.cancelAllNotification();
    }

    /**
     * Records still marked running in the database, for example left over when a previous run
     * ended mid-download, are set to stopped. When the total size is known and the file exists,
     * current bytes are taken from the file length; a 4096-byte partial file gives 4096. One reset
     * broadcast is sent only if any record changed.
     */
    void resetRunningTasks() {
        ArrayList<DownloadInfo> list = mDatabase.queryAll();
        if (list != null && !list.isEmpty()) {
            boolean changed = false;
            for (int index = 0; index < list.size(); index++) {
                DownloadInfo info = list.get(index);
                if (info != null && info.getStatus() == DownloadStatus.STATUS_RUNNING) {
                    if (info.getTotleBytes() > 0L && !TextUtils.isEmpty(info.mFilePath)) {
                        File file = new File(info.mFilePath);
                        if (file.exists()) {
                            info.setCurrentBytes(file.length());
                        }
                    }
                    changed = true;
                    info.setStatus(DownloadStatus.STATUS_STOPPED);
                    mDatabase.update(info);
                }
            }
            if (changed) {
                mBroadcast.sendAllResetBroadcast();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public HttpHost getHttpHost() {
        return mEnvironment.getHttpHost();
    }

    @Override
    public UsernamePasswordCredentials getUserPasswordCred() {
        return mEnvironment.getUserPasswordCred();
    }

    @Override
    public void onError(int errorCode, String errorString, HttpDownload download) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onError errorCode : " + errorCode);
        }

        if (mHandler != null && download != null) {
            DownloadErrorEvent event = new DownloadErrorEvent();
            event.id = download.getId();
            event.type = download.getType();
            event.errorCode = errorCode;
            event.errorDetails = errorString;
            mHandler.dispatch(mHandler.obtainMessage(2, event));
        }
    }

    @Override
    public void onFinish(String filename, HttpDownload download) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onFinish filename : " + filename);
        }

        if (mHandler != null && download != null) {
            DownloadInfo info = new DownloadInfo();
            info.mId = download.getId();
            info.mFilePath = filename;
            mHandler.dispatch(mHandler.obtainMessage(3, info));
        }
    }

    @Override
    public void onProgress(long currentBytes, int percent, HttpDownload download) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onProgress percent : " + percent + " currentBytes : " + currentBytes);
        }

        if (mHandler != null && download != null) {
            DownloadInfo info = new DownloadInfo();
            info.mId = download.getId();
            info.mCurrentBytes = currentBytes;
            // The percent and the download type travel as the message's two int arguments, with
            // the id and byte count in the object.
            mHandler.dispatch(mHandler.obtainMessage(4, percent, download.getType(), info));
        }
    }

    @Override
    public void onStart(long length, String mimeType, String newPath, String eTag,
            HttpDownload download) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onStart length : " + length
                    + " mimeType : " + mimeType
                    + " newPath : " + newPath
                    + " eTag : " + eTag);
        }

        if (mHandler != null && download != null) {
            DownloadInfo info = new DownloadInfo();
            info.mId = download.getId();
            info.mTotalBytes = length;
            info.mMimeType = mimeType;
            info.mFilePath = newPath;
            info.mETag = eTag;
            mHandler.dispatch(mHandler.obtainMessage(1, info));
        }
    }

}
