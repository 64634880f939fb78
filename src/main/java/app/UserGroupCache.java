/*
 * Keeps UserGroupItem rows keyed by their inner_index column and offers blocking save, find,
 * update, delete and clear calls over them.
 */
package app;

import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;

import java.util.ArrayList;
import java.util.List;

public class UserGroupCache extends DataCache<UserGroupItem> {
    /**
     * Loops over a copy, so changes made to the caller's list during the loop do not affect it.
     * Each item costs one lookup plus one write: an update when its index exists, otherwise an
     * insert. A null list throws.
     */
    public void saveAllItems(List<UserGroupItem> list) {
        for (UserGroupItem item : new ArrayList<>(list)) {
            if (findByIndex(item.index) != null) {
                syncUpdate(item, "inner_index = ?", String.valueOf(item.index));
            } else {
                syncSave(item);
            }
        }
    }

    public UserGroupItem findByIndex(int index) {
        return syncFindFirst(UserGroupItem.class, new Builder().where("inner_index = ?", String.valueOf(index)).build());
    }

    public List<UserGroupItem> findAllItems() {
        // Oldest first by update_time.
        return syncFind(UserGroupItem.class, new Builder().order("update_time Asc").build());
    }

    public void updateItem(UserGroupItem item) {
        syncUpdate(item, "inner_index = ?", String.valueOf(item.index));
    }

    public void deleteItem(UserGroupItem item) {
        syncDelete(UserGroupItem.class, "inner_index = ?", String.valueOf(item.index));
    }

    public void clearItems() {
        syncDelete(UserGroupItem.class, (String[]) null);
    }

    @Override
    public void close() {
        super.close();
    }
}
