/*
 * Stores emoji configuration items keyed by the emoji_id column through DataCache's synchronous
 * calls. Loaded items pass through inverseSupport before they are returned, and bulk updates call
 * serializaSupport before writing.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiDataType;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmojiConfigCache extends DataCache<EmojiConfigItem> {
    /**
     * Saves only a new id or a strictly higher version; an equal or lower version is ignored.
     * Example: with stored version 3, an incoming version 3 is dropped and version 4 is saved.
     */
    public void saveOrUpdate(EmojiConfigItem data) {
        EmojiConfigItem saved = findById(data.getId());
        if (saved == null) {
            syncSave(data);
        } else if (data.getVersion() > saved.getVersion()) {
            syncSave(data);
        }
    }

    public EmojiConfigItem findById(String id) {
        EmojiConfigItem item = syncFindFirst(EmojiConfigItem.class, new ClusterQuery.Builder().where("emoji_id = ?", id).build());
        if (item == null) {
            return null;
        }
        item.inverseSupport();
        return item;
    }

    public void updateItem(EmojiConfigItem item) {
        if (item != null) {
            syncUpdate(item, "emoji_id = ?", String.valueOf(item.getId()));
        }
    }

    /**
     * Newest update_time comes first; an empty table gives null, not an empty list.
     */
    public List<EmojiConfigItem> loadAll() {
        List<EmojiConfigItem> configs = syncFind(EmojiConfigItem.class, new ClusterQuery.Builder().order("update_time DESC").build());
        if (configs == null || configs.isEmpty()) {
            return null;
        }
        for (EmojiConfigItem item : configs) {
            if (item != null) {
                item.inverseSupport();
            }
        }
        return configs;
    }

    public boolean deleteById(String id) {
        // True for any delete result other than -1, including zero rows deleted.
        return syncDelete(EmojiConfigItem.class, "emoji_id = ?", id) != -1;
    }

    /**
     * Synchronized so that bulk updates on this instance do not interleave. Items with isAsserts
     * set and emoticon items are skipped; the id is read before serializaSupport runs and is used
     * as the row key.
     */
    public synchronized void updateAllItems(ArrayList<EmojiConfigItem> items) {
        Iterator<EmojiConfigItem> it = items.iterator();
        while (it.hasNext()) {
            EmojiConfigItem item = it.next();
            if (!item.isAsserts() && item.getEmojiDataType() != EmojiDataType.Emoticon) {
                String id = item.getId();
                item.serializaSupport();
                syncUpdate(item, "emoji_id = ?", id);
            }
        }
    }
}
