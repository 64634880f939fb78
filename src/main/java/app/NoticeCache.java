/*
 * Caches AdNoticeRecord rows in memory keyed by notice id. The whole table is loaded once, on the
 * first read, and the map is then kept in step with each save, update and delete. The reading
 * methods call loadNotices first. saveNotice and updateNotice use the map directly, so they rely
 * on an earlier read having created it.
 */
package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeCache extends DataCache<AdNoticeRecord> {
    private Map<String, AdNoticeRecord> noticeCache;

    public Map<String, AdNoticeRecord> getAllNotices() {
        loadNotices();
        // Returns a copy so callers cannot change the cache; an empty cache yields the shared
        // immutable empty map.
        return !noticeCache.isEmpty() ? new HashMap(noticeCache) : Collections.emptyMap();
    }

    private void loadNotices() {
        // Loads only once, so later database changes made through other paths are not seen. Rows
        // that share a notice id collapse to the last one returned.
        if (noticeCache == null) {
            List<AdNoticeRecord> syncFind = syncFind(AdNoticeRecord.class, new Builder().build());
            noticeCache = new HashMap();
            if (syncFind != null && !syncFind.isEmpty()) {
                for (AdNoticeRecord adNoticeRecord : syncFind) {
                    noticeCache.put(adNoticeRecord.getNoticeId(), adNoticeRecord);
                }
            }
        }
    }

    public AdNoticeRecord getNotice(String noticeId) {
        loadNotices();
        // An unknown id returns null.
        if (noticeCache != null) {
            return noticeCache.get(noticeId);
        }
        return null;
    }

    public boolean saveNotice(AdNoticeRecord adNoticeRecord) {
        if (adNoticeRecord == null) {
            return false;
        }
        // A known id is routed to updateNotice; a new one is saved and then added to the map.
        // syncSave's result is not checked, so true is returned in either case.
        if (noticeCache.containsKey(adNoticeRecord.getNoticeId())) {
            return updateNotice(adNoticeRecord);
        }
        syncSave(adNoticeRecord);
        noticeCache.put(adNoticeRecord.getNoticeId(), adNoticeRecord);
        return true;
    }

    public boolean updateNotice(AdNoticeRecord adNoticeRecord) {
        if (adNoticeRecord == null) {
            return false;
        }
        // Rows are matched by notice_id, and the map entry is replaced whether or not a row
        // matched.
        syncUpdate(adNoticeRecord, "notice_id = ?", adNoticeRecord.getNoticeId());
        noticeCache.put(adNoticeRecord.getNoticeId(), adNoticeRecord);
        return true;
    }

    public boolean deleteNotices(Collection<AdNoticeRecord> collection) {
        // Returns true in every case; a null or empty collection does nothing, and null entries
        // are skipped by removeNotice.
        if (!(collection == null || collection.isEmpty())) {
            for (AdNoticeRecord notice : collection) {
                removeNotice(notice);
            }
        }
        return true;
    }

    private boolean removeNotice(AdNoticeRecord adNoticeRecord) {
        if (adNoticeRecord == null) {
            return false;
        }
        // Deletes from the database first, then drops the map entry if the map has been loaded.
        syncDelete(AdNoticeRecord.class, "notice_id = ?", adNoticeRecord.getNoticeId());
        if (noticeCache != null) {
            noticeCache.remove(adNoticeRecord.getNoticeId());
        }
        return true;
    }
}
