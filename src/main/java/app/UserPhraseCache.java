/*
 * Stores NewUserPhraseData rows by id through blocking framework calls. The generic insert is
 * routed to saveData, all rows are read oldest first by update_time, and rows can be deleted by
 * id, by parent or all at once.
 */
package app;

import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;

import java.util.ArrayList;
import java.util.List;

public class UserPhraseCache extends DataCache {
    @Override
    public void insert(CacheSupport cacheSupport) {
        // The cast throws for any other CacheSupport type.
        saveData((NewUserPhraseData) cacheSupport);
    }

    public void saveData(NewUserPhraseData data) {
        syncSave(data);
    }

    public NewUserPhraseData findById(long id) {
        return (NewUserPhraseData) syncFindFirst(NewUserPhraseData.class, new Builder().where("id = ?", String.valueOf(id)).build());
    }

    public void updateData(NewUserPhraseData data) {
        // Upserts by base object id: the id column is looked up first, and the row is updated when
        // found or saved as new otherwise. For example, id 12 with no stored row becomes an
        // insert.
        if (findById(data.getBaseObjId()) != null) {
            syncUpdate(data, "id = ?", String.valueOf(data.getBaseObjId()));
        } else {
            saveData(data);
        }
    }

    public void saveAllData(ArrayList<NewUserPhraseData> arrayList) {
        // Passes the whole list to syncSaveAll in a single call.
        syncSaveAll(arrayList);
    }

    public List<NewUserPhraseData> findAllData() {
        return syncFind(NewUserPhraseData.class, new Builder().order("update_time Asc").build());
    }

    public void deleteData(NewUserPhraseData data) {
        // Matches only on the id column.
        syncDelete(NewUserPhraseData.class, "id = ?", String.valueOf(data.getBaseObjId()));
    }

    public void clearData() {
        syncDelete(NewUserPhraseData.class, (String[]) null);
    }

    public void deleteByParent(int parent) {
        // Removes every phrase whose parent column equals the given value.
        syncDelete(NewUserPhraseData.class, "parent = ?", String.valueOf(parent));
    }

    @Override
    public void close() {
        super.close();
    }
}
