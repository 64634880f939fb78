/*
 * Synchronous database access for DownloadTaskRecord rows, selecting, updating and deleting by
 * url.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.crash.CrashCollectorHelper;
import com.iflytek.inputmethod.depend.download.downloaddebug.DownloadException;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

public class DownloadTaskCache extends DataCache<DownloadTaskRecord> {
    public List<DownloadTaskRecord> getAllTasks() {
        // The ClusterQuery is built with no settings before being used to find records.
        ClusterQuery cluster = new ClusterQuery.Builder().build();
        List<DownloadTaskRecord> result = syncFind(DownloadTaskRecord.class, cluster);
        return result;
    }

    public int updateTask(DownloadTaskRecord record) {
        // String.valueOf turns a null url into the text null, so the match is made against that
        // string rather than failing.
        return syncUpdate(record, "url = ?", String.valueOf(record.getUrl()));
    }

    public int deleteTaskByUrl(String url) {
        return syncDelete(DownloadTaskRecord.class, "url = ?", url);
    }

    public int deleteAllTasks() {
        return syncDelete(DownloadTaskRecord.class, (String[]) null);
    }

    public boolean saveTask(DownloadTaskRecord record) {
        boolean isDownloadTaskSaved = syncSave(record);
        // A failed save with a recorded throwable is wrapped in a DownloadException and handed to
        // CrashCollectorHelper; a failure without one is reported only through the false result.
        if (!isDownloadTaskSaved && mLastThrowable != null) {
            CrashCollectorHelper
                    .throwCatchException(new DownloadException(mLastThrowable));
        }
        return isDownloadTaskSaved;
    }

}
