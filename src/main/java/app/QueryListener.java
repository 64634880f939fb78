/*
 * Receives asynchronous name-search results from the cache and converts the records to
 * ContactEngineItems, filtering them when the search was not exact. It then posts them through
 * ContactDataManager to the caller's listener on the main looper. On error it acts only when crash
 * collection is on.
 */
package app;

import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.libcontact.entities.ContactEngineItem;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.io.File;
import java.util.List;

class QueryListener implements OnCacheDataLoadListener<ContactRecord> {

    final boolean filterByName;
    /**
     * The caller's unencrypted query, used for filtering instead of the encrypted lookup key.
     */
    final String keyword;
    final ContactDataManager manager;
    final OnFinishListener listener;

    QueryListener(ContactDataManager manager, boolean filterByName, String queryName, OnFinishListener listener) {
        this.manager = manager;
        this.filterByName = filterByName;
        this.keyword = queryName;
        this.listener = listener;
    }

    @Override
    public void onDataLoaded(List<ContactRecord> list, boolean caughtMemory) {
        List<ContactEngineItem> result = manager.toContacts(list);
        if (!filterByName) {
            result = manager.filterContacts(result, keyword);
        }
        manager.postResult(result, listener);
    }

    @Override
    public void onError(Exception e) {
        // A null exception or disabled crash collection ends here with nothing reported.
        if (e != null && CrashHelper.isCrashCollectOpen()) {
            try {
                // For read-only database errors it first logs the database file's writable and
                // readable flags and its length, for example "when readonle, the
                // ct.db,true,true,4096". Failures while probing the file are swallowed so the
                // exception is still passed on below.
                if (e instanceof SQLiteReadOnlyDatabaseException) {
                    final String SAVE_FILE_DIR = "/data/data/com.iflytek.inputmethod/databases/";
                    final String SAVE_FILE_NAME = "ct.db";
                    File f = new File(SAVE_FILE_DIR + SAVE_FILE_NAME);
                    if (f.exists() && f.isFile()) {
                        final String tag = "sql";
                        StringBuilder sb = new StringBuilder();
                        sb.append("when readonle, the ");
                        sb.append(SAVE_FILE_NAME).append(",");
                        sb.append(f.canWrite()).append(",");
                        sb.append(f.canRead()).append(",");
                        sb.append(f.length());
                        CrashHelper.log(tag, sb.toString());
                    }
                }
            } catch (Throwable th) {

            }

            CrashHelper.throwCatchException(e);
        }
    }

}
