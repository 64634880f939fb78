/*
 * Keeps LanguageInfo entries both in the database and in an id-keyed map filled on a background
 * thread. loadLanguages starts LanguageLoadTask, which builds the map and then releases the latch.
 * Every save, update and delete first waits on that latch through awaitLanguages, so callers block
 * until loading ends or five seconds pass. Writes change the map first and the database second,
 * matching rows by lang_id.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LanguageCache extends DataCache<LanguageInfo> {
    /**
     * Replaced by the loader. It stays null if loadLanguages was never called, and in that case
     * save and delete return false once the wait times out.
     */
    volatile HashMap<Integer, LanguageInfo> languageMap = null;
    /**
     * Counted down once by the loader; after that, every await returns at once.
     */
    volatile CountDownLatch loadedLatch = new CountDownLatch(1);

    public void loadLanguages() {
        AsyncExecutor.execute(new LanguageLoadTask(this));
    }

    public HashMap<Integer, LanguageInfo> awaitLanguages() {
        try {
            // The timeout result and any interrupt are ignored, so the map comes back in whatever
            // state it is in, possibly null or only partly filled.
            loadedLatch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }
        return languageMap;
    }

    public boolean saveLanguage(LanguageInfo info) {
        if (info == null) {
            return false;
        }
        HashMap awaitLanguages = awaitLanguages();
        if (awaitLanguages == null) {
            return false;
        }
        // An id that is not yet in the map is added and saved; an id already present goes through
        // updateLanguage instead.
        if (awaitLanguages == null || awaitLanguages.get(Integer.valueOf(info.getId())) == null) {
            awaitLanguages.put(Integer.valueOf(info.getId()), info);
            return syncSave(info);
        }
        updateLanguage(info);
        return true;
    }

    private LanguageInfo findLanguage(int langId) {
        return syncFindFirst(LanguageInfo.class, new Builder().where("lang_id = ?", String.valueOf(langId)).build());
    }

    public void updateLanguage(LanguageInfo info) {
        if (info != null && info != null) {
            // The database lookup decides between update and insert, while the map entry is
            // overwritten in both cases.
            LanguageInfo findLanguage = findLanguage(info.getId());
            HashMap awaitLanguages = awaitLanguages();
            if (awaitLanguages != null) {
                awaitLanguages.put(Integer.valueOf(info.getId()), info);
            } else {
                return;
            }
            if (findLanguage != null) {
                syncUpdate(info, "lang_id = ?", String.valueOf(info.getId()));
            } else {
                insert(info);
            }
        }
    }

    public boolean deleteLanguage(LanguageInfo info) {
        if (info == null) {
            return false;
        }
        HashMap awaitLanguages = awaitLanguages();
        if (awaitLanguages == null) {
            return false;
        }
        awaitLanguages.remove(Integer.valueOf(info.getId()));
        // Any result from syncDelete other than -1 counts as success.
        return syncDelete(LanguageInfo.class, "lang_id = ?", String.valueOf(info.getId())) != -1;
    }
}
