/*
 * Singleton entry point for the downloader. Each control call (start, remove, stop, pause, resume,
 * listener changes, network restriction) packs its arguments into an android.os.Message tagged
 * with one of the MSG_ codes and hands it to DownloadDispatcher instead of acting directly. Query
 * methods read the DownloadStatusListener created by init and return empty results before that.
 * setStopState and setNetworkState go straight to the DownloadStateController. init must run
 * before the query and state calls do anything.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.common.DownloadEventListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务管理，负责接收下载和取消的请求，将具体的任务交给下载管理线程去完成。
 */
public final class DownloadManager {
    /*
     * 消息常量定义
     */

    //开始下载
    public static final int MSG_START_DOWNLOAD = 1;
    //移除URL对应的下载任务
    public static final int MSG_REMOVE_WAITING = 2;
    //移除所有任务
    public static final int MSG_REMOVE_ALL_WAITING = 3;
    //停止指定任务
    public static final int MSG_STOP_TASK = 4;
    //根据任务类型停止任务
    public static final int MSG_STOP_TASKS_BY_TYPE = 5;
    //设置网络受限状态
    public static final int MSG_STATE_NETWORK = 6;
    //暂停指定任务
    public static final int MSG_PAUSE_TASK = 7;
    //暂停所有任务
    public static final int MSG_PAUSE_ALL_TASKS = 8;
    //继续指定任务
    public static final int MSG_CONTINUE_TASK = 9;
    //增加下载监听器
    public static final int MSG_ADD_LISTENER = 10;
    //移除下载监听器
    public static final int MSG_REMOVE_LISTENER = 11;
    //释放下载资源
    public static final int MSG_RELEASE = 12;
    //初始化
    public static final int MSG_INIT = 50;

    /**
     * The single shared instance; the private constructor prevents any other from being created.
     */
    public static DownloadManager INSTANCE = new DownloadManager();

    /**
     * These fields are volatile so that threads calling the query and state methods see the values
     * assigned in init. Both stay null until init, and the null checks below rely on that.
     */
    private volatile DownloadStateController controller;
    private volatile DownloadStatusListener query;

    private DownloadManager() {}

    /**
     * 初始化下载管理器，需要提供上下文Context
     */
    public void init(@NonNull Context context) {
        AppContextHolder.setContext(context);
        // The init message is sent before any listener is registered, so it goes to the dispatcher
        // ahead of the seven MSG_ADD_LISTENER messages that follow.
        this.sendInitMessage();

        this.query = new DownloadStatusListener();
        this.controller = new DownloadStateController();

        // Listeners are added through messages in this order, with DownloadTaskManager first. The
        // status listener and state controller added here are the same objects kept in query and
        // controller.
        this.addListener(DownloadTaskManager.INSTANCE);
        this.addListener(this.query);
        this.addListener(new DownloadRecordListener());
        this.addListener(this.controller);
        this.addListener(new DownloadOpLogReporter());
        this.addListener(new DownloadCompleteListener());
        this.addListener(new DownloadCleanupListener());
    }

    /**
     * 释放下载资源
     */
    public void release() {
        // The context is cleared first. Then the release and remove-all messages are sent, and
        // only after that are the executor and dispatcher themselves released.
        AppContextHolder.setContext(null);
        this.sendReleaseMessage();

        this.removeAll();
        DownloadExecutor.release();
        DownloadDispatcher.release();
    }

    /**
     * 开始或者加入下载队列
     */
    public void startDownload(@NonNull String url, @NonNull String saveDir, @Nullable String saveName, int downloadType, int downloadFlag, @Nullable DownloadExtraBundle bundle) {
        // saveName and bundle may be null. Nothing is validated here; the request is only queued.
        DownloadRequestInfo request = new DownloadRequestInfo(url, saveDir, saveName, downloadType, downloadFlag, bundle);
        this.sendStart(request);
    }

    private void sendStart(@NonNull DownloadRequestInfo request) {
        Message msg = new Message();
        msg.what = MSG_START_DOWNLOAD;
        msg.obj = request;
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 从下载队列中移除一个任务
     */
    public void removeDownload(@NonNull String url) {
        Message msg = new Message();
        msg.what = MSG_REMOVE_WAITING;
        msg.obj = url;
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 移除所有下载任务
     */
    public void removeAll() {
        Message msg = new Message();
        msg.what = MSG_REMOVE_ALL_WAITING;
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 停止并从队列中移除
     */
    public void stopDownload(@NonNull String url, boolean delete) {
        Message msg = new Message();
        msg.what = MSG_STOP_TASK;
        // The receiver gets an Object[] of {String url, Boolean delete}. The boolean is autoboxed,
        // so the receiver must unpack both entries in this order and with these types.
        msg.obj = new Object[] { url, delete };
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 根据类型停止任务
     */
    public void stopDownloadsByType(int type, boolean delete) {
        Message msg = new Message();
        msg.what = MSG_STOP_TASKS_BY_TYPE;
        // Uses the same two-slot layout as stopDownload, with the type boxed as an Integer in slot
        // 0.
        msg.obj = new Object[]{type, delete};
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 设置网络受限状态
     */
    public void setNetworkRestricted(boolean restricted) {
        Message msg = new Message();
        msg.what = MSG_STATE_NETWORK;
        // The flag travels as a boxed Boolean in msg.obj.
        msg.obj = restricted;
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 暂停指定任务
     */
    public void pauseDownload(@NonNull String url) {
        Message msg = new Message();
        msg.what = MSG_PAUSE_TASK;
        msg.obj = url;
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 暂停所有任务
     */
    public void pauseAll() {
        Message msg = new Message();
        msg.what = MSG_PAUSE_ALL_TASKS;
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 继续指定任务
     */
    public void resumeDownload(@NonNull String url) {
        Message msg = new Message();
        msg.what = MSG_CONTINUE_TASK;
        msg.obj = url;
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 当前下载的所有任务（包括等待下载和已经加入下载的任务）
     */
    @NonNull
    public DownloadInfo[] getTaskInfos() {
        // Before init this returns an empty array instead of null, keeping the @NonNull contract.
        return query == null ? new DownloadInfo[0] : query.getAllTasks();
    }

    /**
     * 当前下载的所有任务（包括等待下载和已经加入下载的任务），根据下载类型筛选
     */
    @NonNull
    public DownloadInfo[] getTaskInfosByType(int type) {
        return query == null ? new DownloadInfo[0] : query.getTasksByType(type);
    }

    /**
     * 返回指定任务
     */
    @Nullable
    public DownloadInfo getTaskInfo(@NonNull String url) {
        // Returns null before init; otherwise it returns whatever the status listener holds for
        // the URL.
        return query == null ? null : query.getTask(url);
    }

    /**
     * 当前所有准备下载的任务（等待队列和已经加入下载的任务）
     */
    @NonNull
    public DownloadInfo[] getAllDownloadInfos() {
        // Collects requests from two sources: the tasks DownloadTaskManager holds, and the
        // requests waiting in either RequestStore for the network to return.
        DownloadRequestInfo[] requests1 = DownloadTaskManager.INSTANCE.getAllRequests();
        DownloadRequestInfo[] requests2 = RequestStores.getAllRequests();
        List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();
        for (DownloadRequestInfo request : requests1) {
            DownloadInfo info = getTaskInfo(request.getUrl());
            if (info != null) {
                downloadInfoList.add(info);
            }
        }
        // Each request is resolved to status info by its URL, and a URL with no status entry is
        // dropped. A URL found in both sources appears twice: for example, one task plus the same
        // URL in the primary store gives two entries.
        for (DownloadRequestInfo request : requests2) {
            DownloadInfo info = getTaskInfo(request.getUrl());
            if (info != null) {
                downloadInfoList.add(info);
            }
        }
        return downloadInfoList.toArray(new DownloadInfo[0]);
    }

    @NonNull
    DownloadInfo[] getTasks() {
        // Package-private view of the status listener's pending tasks; it is empty before init.
        return query == null ? new DownloadInfo[0] : query.getPendingTasks();
    }

    /**
     * 增加下载监听器
     */
    public void addListener(@NonNull DownloadEventListener listener) {
        Message msg = new Message();
        msg.what = MSG_ADD_LISTENER;
        msg.obj = listener;
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 移除下载监听器
     */
    public void removeListener(@NonNull DownloadEventListener listener) {
        Message msg = new Message();
        msg.what = MSG_REMOVE_LISTENER;
        msg.obj = listener;
        DownloadDispatcher.sendMessage(msg);
    }

    /**
     * 设置状态
     */
    public void setStopState(String url, boolean delete) {
        // Ignored until init has created the controller.
        if (this.controller != null) {
            controller.setStopState(url, delete);
        }
    }

    /**
     * 设置网络下载状态
     */
    public void setNetworkState(boolean enabled) {
        if (this.controller != null) {
            controller.setNetworkState(enabled);
        }
    }

    /**
     * 是否有等待下载的任务
     */
    public boolean hasActiveTasks() {
        // Reads only DownloadTaskManager's task map, so requests waiting in a RequestStore do not
        // count here.
        return DownloadTaskManager.INSTANCE.hasTasks();
    }

    private void sendReleaseMessage() {
        Message msg = new Message();
        msg.what = MSG_RELEASE;
        DownloadDispatcher.sendMessage(msg);
    }

    private void sendInitMessage() {
        Message msg = new Message();
        msg.what = MSG_INIT;
        DownloadDispatcher.sendMessage(msg);
    }
}
