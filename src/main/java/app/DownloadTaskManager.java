/*
 * Singleton registry that maps each DownloadRequestInfo to its DownloadTask, so stop and
 * type-based operations can find tasks by URL or by download type. Entries are added with addTask
 * and removed by the explicit remove methods. They are also removed when this object, registered
 * as a listener in DownloadManager.init, sees a stop, failure or success for the request. The map
 * is a ConcurrentHashMap, so the scans below do not throw while other threads add or remove
 * entries.
 */
package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 当前的所有任务（包括等待下载和已经加入下载的任务），用于在停止任务时查找对应的工具类
 */
public final class DownloadTaskManager extends DownloadEventAdapter implements TaskHolder {
    public static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    private DownloadTaskManager() {}

    /**
     * The map is keyed by the request object, so put and remove depend on DownloadRequestInfo
     * equality. The URL-based methods instead scan the keys one by one.
     */
    private Map<DownloadRequestInfo, DownloadTask> tasks = new ConcurrentHashMap<DownloadRequestInfo, DownloadTask>();

    @Override
    public void onDownloadStopped(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadResultInfo info) {
        super.onDownloadStopped(requestInfo, info);
        // Removing the entry on each of these three events leaves only unfinished work in the map,
        // which is what hasTasks reports.
        tasks.remove(requestInfo);
    }

    @Override
    public void onDownloadFailed(@NonNull DownloadRequestInfo requestInfo, int errorCode, @Nullable DownloadResultInfo info) {
        super.onDownloadFailed(requestInfo, errorCode, info);
        tasks.remove(requestInfo);
    }

    @Override
    public void onDownloadSuccess(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @Nullable DownloadResultInfo info) {
        super.onDownloadSuccess(requestInfo, file, info);
        tasks.remove(requestInfo);
    }

    @Override
    public void clearTasks() {
        tasks.clear();
    }

    //当前是否还有任务需要去进行下载
    public boolean hasTasks() {
        return tasks.size() != 0;
    }

    public boolean containsUrl(@Nullable String url) {
        // A null or empty URL skips the scan and returns false.
        if (!TextUtils.isEmpty(url)) {
            for (DownloadRequestInfo requestInfo : tasks.keySet()) {
                if (TextUtils.equals(url, requestInfo.getUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addTask(@NonNull DownloadRequestInfo requestInfo, @NonNull DownloadTask task) {
        tasks.put(requestInfo, task);
    }

    @Nullable
    DownloadTask findTask(@NonNull String url) {
        // Returns the first entry whose URL matches. If several requests share one URL, which one
        // is found depends on the map's iteration order.
        for (Map.Entry<DownloadRequestInfo, DownloadTask> entry : tasks.entrySet()) {
            if (TextUtils.equals(url, entry.getKey().getUrl())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @NonNull
    DownloadTask[] getTasksByType(int type) {
        List<DownloadTask> tasksByType = new ArrayList<DownloadTask>();
        for (Map.Entry<DownloadRequestInfo, DownloadTask> entry : tasks.entrySet()) {
            if (entry.getKey().getDownloadType() == type) {
                tasksByType.add(entry.getValue());
            }
        }
        return tasksByType.toArray(new DownloadTask[0]);
    }

    @NonNull
    DownloadTask[] getAllTasks() {
        return tasks.values().toArray(new DownloadTask[0]);
    }

    void removeTaskByUrl(@NonNull String url) {
        // Removes only the first request whose URL matches, then leaves the loop.
        for (DownloadRequestInfo requestInfo : tasks.keySet()) {
            if (TextUtils.equals(url, requestInfo.getUrl())) {
                tasks.remove(requestInfo);
                break;
            }
        }
    }

    void removeTasksByType(int type) {
        // Removing through the entry iterator drops every entry of that type in a single pass.
        for (Iterator<Map.Entry<DownloadRequestInfo, DownloadTask>> iterator = tasks.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<DownloadRequestInfo, DownloadTask> entry = iterator.next();
            if (entry.getKey().getDownloadType() == type) {
                iterator.remove();
            }
        }
    }

    void removeAllTasks() {
        tasks.clear();
    }

    DownloadRequestInfo[] getAllRequests() {
        return tasks.keySet().toArray(new DownloadRequestInfo[0]);
    }
}
