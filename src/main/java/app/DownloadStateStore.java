package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of every download the manager knows, by url, in the order they were accepted.
 * Statuses are those of depend.download.entity.DownloadStatus.
 */
public class DownloadStateStore {

    /**
     * LinkedHashMap keeps accept order. Putting a url that is already present keeps its old place.
     */
    private final Map<String, DownloadInfo> infos = new LinkedHashMap<String, DownloadInfo>();

    public synchronized void insert(@NonNull DownloadRequestInfo request, int status) {
        // Replaces any info already held for this url, dropping its progress, md5 and error code.
        infos.put(request.getUrl(), new DownloadInfo(request, request.getSaveName(), status));
    }

    public synchronized void updateStatus(String url, int status) {
        DownloadInfo info = infos.get(url);
        if (info != null) {
            info.setStatus(status);
        }
    }

    public synchronized void updateStatusWithCode(String url, int status, int code) {
        DownloadInfo info = infos.get(url);
        if (info != null) {
            info.setStatus(status);
            info.setErrorCode(code);
        }
    }

    /**
     * Not synchronized itself; updateStatusWithCode takes the lock. Error code 0 clears any code
     * left by an earlier failure.
     */
    public void markStarted(String url) {
        updateStatusWithCode(url, 2, 0);
    }

    public synchronized void updateProgress(String url, long totalSize, long downloadedSize) {
        DownloadInfo info = infos.get(url);
        if (info != null) {
            info.setProgress(totalSize, downloadedSize);
        }
    }

    public synchronized void updateMd5(String url, String md5) {
        DownloadInfo info = infos.get(url);
        if (info != null) {
            info.setMd5(md5);
        }
    }

    /**
     * Records the finished file under its saved name, keeping the sizes and md5 already known.
     */
    public synchronized void markSuccess(@NonNull DownloadRequestInfo request, String saveName, String eTag) {
        DownloadInfo old = infos.get(request.getUrl());
        DownloadInfo info = new DownloadInfo(request, saveName, 4);
        if (old != null) {
            // The current size becomes the total when the total is known, else the bytes received.
            // Total 2048 gives 2048 of 2048; total 0 with 700 received gives 0 and 700.
            info.setProgress(old.getTotalSize(), old.getTotalSize() > 0 ? old.getTotalSize() : old.getCurrentSize());
            info.setMd5(old.getMd5());
        }
        info.setETag(eTag);
        infos.put(request.getUrl(), info);
    }

    public synchronized void delete(String url) {
        infos.remove(url);
    }

    public synchronized void deleteByType(int type) {
        // Iterates a copy, so removing entries does not throw ConcurrentModificationException.
        for (DownloadInfo info : new ArrayList<DownloadInfo>(infos.values())) {
            if (info.getDownloadType() == type) {
                infos.remove(info.getUrl());
            }
        }
    }

    public synchronized void deleteAll() {
        infos.clear();
    }

    @NonNull
    public synchronized DownloadInfo[] getAllTasks() {
        // The array is new, but the DownloadInfo objects inside are the stored ones, so changing
        // them changes the store.
        return infos.values().toArray(new DownloadInfo[0]);
    }

    /**
     * The downloads still to finish: waiting, pending, started or running.
     */
    @NonNull
    public synchronized DownloadInfo[] getPendingTasks() {
        List<DownloadInfo> result = new ArrayList<DownloadInfo>();
        for (DownloadInfo info : infos.values()) {
            // Statuses 0 to 3 inclusive count as unfinished.
            if (info.getStatus() >= 0 && info.getStatus() <= 3) {
                result.add(info);
            }
        }
        return result.toArray(new DownloadInfo[0]);
    }

    @NonNull
    public synchronized DownloadInfo[] getTasksByType(int type) {
        List<DownloadInfo> result = new ArrayList<DownloadInfo>();
        for (DownloadInfo info : infos.values()) {
            if (info.getDownloadType() == type) {
                result.add(info);
            }
        }
        return result.toArray(new DownloadInfo[0]);
    }

    @Nullable
    public synchronized DownloadInfo getTask(String url) {
        return infos.get(url);
    }
}
