/*
 * Stores ContactRecord rows in a DiskCache; updates, deletes and exact lookups match on the engine
 * name column "c_n". The package-private methods take a DiskCache and act on it directly. The
 * public methods instead put an integer operation code and its arguments on a CustomTask built
 * from one of two lazily created tasks, a write task and a query task. They post it through the
 * DataCache base, either without waiting or synchronously, returning the task's result. Which
 * operation each code runs is decided inside CacheWriteTask and CacheQueryTask, and resetTasks
 * drops both tasks so the next call recreates them.
 */
package app;

import android.text.TextUtils;

import com.iflytek.sdk.dbcache.CustomTask;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人缓存类
 *
 */
public class ContactCache extends DataCache<ContactRecord> {

    /**
     * Write task shared by every asynchronous write post; created on first use and cleared by
     * resetTasks.
     */
    private CacheWriteTask insertTask;
    /**
     * Query task shared by every query post, async or sync; created on first use and cleared by
     * resetTasks.
     */
    private CacheQueryTask queryTask;

    //-------------------------不带异步的操作接口---------------------------------------------------

    /**
     * 查询所有联系人，并将联系人名称通过监听器返回
     *
     * @param diskCache 缓存对象
     * @param callback  返回监听器
     * @return 联系人列表
     */
    List<ContactRecord> queryNames(DiskCache diskCache, OnCacheDataLoadListener<String> callback) {
        // Stays null when diskCache is null, in which case the callback is never called.
        List<ContactRecord> list = null;
        if (diskCache != null) {
            ClusterQuery.Builder builder = new ClusterQuery.Builder();
            builder.select("c_n");

            // No query is passed, so every ContactRecord row is read; the callback gets only the
            // engine names, with false as its second argument, while the caller gets the full
            // records.
            list = diskCache.find(ContactRecord.class, null);
            if (callback != null) {
                callback.onDataLoaded(extractNames(list), false);
            }
        }
        return list;
    }

    /**
     * Returns every ContactRecord row in the cache, or null when diskCache is null.
     */
    List<ContactRecord> queryIdsAndTypes(DiskCache diskCache) {
        List<ContactRecord> list = null;
        if (diskCache != null) {
            ClusterQuery.Builder builder = new ClusterQuery.Builder();
            builder.select("c_i", "c_t");

            list = diskCache.find(ContactRecord.class, null);
        }
        return list;
    }

    /**
     * Maps records to their engine names in the same order and size; a null list gives null rather
     * than an empty list, so queryAllNames can return null.
     */
    private List<String> extractNames(List<ContactRecord> list) {
        List<String> result = null;
        if (list != null) {
            result = new ArrayList<>(list.size());
            for (ContactRecord contactRecord : list) {
                result.add(contactRecord.getEngineName());
            }
        }

        return result;
    }

    /**
     * 以姓名精确查询联系人信息
     *
     * @param diskCache 缓存对象
     * @param name      姓名
     * @param callback  回调函数
     * @return 返回查询到的联系人列表，可能有多个，故为list
     */
    List<ContactRecord> queryByName(DiskCache diskCache, String name, OnCacheDataLoadListener<ContactRecord> callback) {
        List<ContactRecord> list = null;
        // A null cache or an empty name skips the lookup, returns null and leaves the callback
        // uncalled.
        if ((diskCache != null) && !TextUtils.isEmpty(name)) {
            ClusterQuery.Builder builder = new ClusterQuery.Builder();
            // The name is bound as an argument for an exact match; several rows may share it,
            // hence a list.
            builder.where("c_n = ? ", name);

            list = diskCache.find(ContactRecord.class, builder.build());
            if (callback != null) {
                callback.onDataLoaded(list, false);
            }
        }
        return list;
    }

    /**
     * Reads every row with no filter and hands the same list to the callback and the caller.
     */
    List<ContactRecord> queryAllWithListener(DiskCache diskCache, OnCacheDataLoadListener<ContactRecord> callback) {
        List<ContactRecord> list = null;
        if (diskCache != null) {
            list = diskCache.find(ContactRecord.class, null);
            if (callback != null) {
                callback.onDataLoaded(list, false);
            }
        }
        return list;
    }

    /**
     * Removes every ContactRecord row; false only when there is no cache.
     */
    Boolean deleteAll(DiskCache diskCache) {
        if (diskCache == null) {
            return false;
        } else {
            diskCache.delete(ContactRecord.class);
            return true;
        }
    }

    /**
     * Each record updates the rows whose "c_n" equals its engine name. True once the loop has run,
     * regardless of how many rows changed; false for a null cache or a null or empty list.
     */
    Boolean updateAll(DiskCache diskCache, List<ContactRecord> list) {
        boolean rc = false;
        if (diskCache != null && !BaseUtils.isNullOrEmpty(list)) {
            for (ContactRecord item : list) {
                diskCache.update(item, "c_n = ? ", item.getEngineName());
            }
            rc = true;
        }
        return rc;
    }

    /**
     * False only for a null record; otherwise the update by name is issued and true is reported.
     */
    Boolean updateOne(DiskCache diskCache, ContactRecord record) {
        if (record == null) {
            return false;
        }

        diskCache.update(record, "c_n = ? ", record.getEngineName());
        return true;
    }

    /**
     * Each name goes through deleteByName, which skips empty names; the result is still true for
     * any non-empty list.
     */
    Boolean deleteByNames(DiskCache diskCache, List<String> list) {
        boolean result = false;
        if (diskCache != null && !BaseUtils.isNullOrEmpty(list)) {
            for (String name : list) {
                deleteByName(diskCache, name);
            }
            result = true;
        }
        return result;
    }

    /**
     * Deletes all rows whose "c_n" equals the name; false for a null cache or an empty name.
     */
    Boolean deleteByName(DiskCache diskCache, String name) {
        boolean result = false;
        if (diskCache != null && !TextUtils.isEmpty(name)) {
            diskCache.delete(ContactRecord.class, "c_n = ? ", name);
            result = true;
        }
        return result;
    }

    /**
     * 合并联系人
     *
     * @param diskCache 缓存对象
     * @param list      联系人列表
     * @return 是否成功
     */
    final Boolean mergeContacts(DiskCache diskCache, List<ContactRecord> list) {
        // Upserts by engine name against one snapshot of the cache. If the cache is empty, the
        // whole input is inserted in one call. Otherwise, with the cache holding A and B and the
        // input holding A and C, C is inserted and A is updated by name. Input records are
        // compared only with the snapshot, not with each other, so two input records sharing a new
        // name are both inserted.
        boolean result = false;
        if (diskCache != null && !BaseUtils.isNullOrEmpty(list)) {
            List<ContactRecord> diskList = diskCache.find(ContactRecord.class, null);

            boolean contains;

            if (BaseUtils.isNullOrEmpty(diskList)) {
                diskCache.insertAll(list);
            } else {
                List<ContactRecord> addList = new ArrayList<>();
                List<ContactRecord> updateList = new ArrayList<>();
                for (ContactRecord contactRecord : list) {
                    contains = false;
                    for (ContactRecord record : diskList) {
                        // Linear scan of the snapshot for each input record, so the cost grows
                        // with input size times cache size.
                        if (record.getEngineName().equals(contactRecord.getEngineName())) {
                            contains = true;
                            break;
                        }
                    }

                    if (contains) {
                        updateList.add(contactRecord);
                    } else {
                        addList.add(contactRecord);
                    }
                }

                // The new records are inserted in one batch, then each matched record is updated
                // separately by name.
                diskCache.insertAll(addList);
                for (ContactRecord contactRecord : updateList) {
                    diskCache.update(contactRecord, "c_n = ? ", contactRecord.getEngineName());
                }
            }

            result = true;
        }

        return result;
    }

    /**
     * 保存联系人
     *
     * @param diskCache 缓存对象
     * @param record    联系人信息
     * @return 是否成功
     */
    Boolean saveContact(DiskCache diskCache, ContactRecord record) {
        // Looks up by exact name first. With no match, the record is inserted and the insert's own
        // result is returned; with a match, it is updated and true is reported.
        boolean result = false;

        if (diskCache != null && record != null) {
            ClusterQuery.Builder builder = new ClusterQuery.Builder();
            builder.where("c_n = ? ", record.getEngineName());

            // A null or empty result both count as no existing row.
            if (BaseUtils.isNullOrEmpty(diskCache.find(ContactRecord.class, builder.build()))) {
                result = diskCache.insert(record);
            } else {
                diskCache.update(record, "c_n = ? ", record.getEngineName());
                result = true;
            }
        }

        return result;
    }

    //---------------------------带异步的操作接口---------------------------------------------------

    /**
     * 保存联系人，异步操作
     *
     * @param list 联系人列表
     */
    public void saveContacts(List<ContactRecord> list) {
        // Posts write code 2 with the list and returns immediately; a null or empty list posts
        // nothing.
        if (!BaseUtils.isNullOrEmpty(list)) {
            postInsertTask(2, list);
        }
    }

    /**
     * Wraps the shared write task in a CustomTask from obtainCustomTask, attaches the code and
     * arguments, and posts it without waiting for the result.
     */
    private void postInsertTask(Object... params) {
        if (insertTask == null) {
            insertTask = new CacheWriteTask(this);
        }
        CustomTask customTask = obtainCustomTask(insertTask);
        customTask.setParams(params);

        postTaskAsync(customTask);
    }

    /**
     * Same as postInsertTask but on the shared query task; results reach the caller only through a
     * listener passed in params.
     */
    private void postQueryTask(Object... params) {
        if (queryTask == null) {
            queryTask = new CacheQueryTask(this);
        }
        CustomTask customTask = obtainCustomTask(queryTask);
        customTask.setParams(params);

        postTaskAsync(customTask);
    }

    public void clearCache() {
        // Posts write code 7 with no arguments, without waiting.
        postInsertTask(7);
    }

    /**
     * Runs query code 4 synchronously, casts the result to records and maps them to names; a null
     * result yields null.
     */
    public List<String> queryAllNames() {
        if (queryTask == null) {
            queryTask = new CacheQueryTask(this);
        }

        CustomTask customTask = obtainCustomTask(queryTask);
        customTask.setParams(4);

        return extractNames((List<ContactRecord>) postTaskSync(customTask));
    }

    //---------------------------通讯录新增查询接口---------------------------------------------------

    /**
     * 异步查询
     *
     * @param name     姓名
     * @param callback 回调方法
     */
    public void queryByNameAsync(String name, OnCacheDataLoadListener<ContactRecord> callback) {
        // Both a name and a callback are required, otherwise nothing is posted; code 2 carries the
        // name and the callback that receives the result.
        if (!TextUtils.isEmpty(name) && (callback != null)) {
            postQueryTask(2, name, callback);
        }
    }

    /**
     * 同步查询
     *
     * @param name 姓名
     * @return 查询结果
     */
    public List<ContactRecord> queryByNameSync(String name) {

        List<ContactRecord> resultList = null;

        // An empty name returns null without posting any task.
        if (!TextUtils.isEmpty(name)) {
            if (queryTask == null) {
                queryTask = new CacheQueryTask(this);
            }

            CustomTask customTask = obtainCustomTask(queryTask);
            // Query code 5 with the name, run synchronously; the task's result is returned as the
            // list.
            customTask.setParams(5, name);

            resultList = (List<ContactRecord>) postTaskSync(customTask);
        }

        return resultList;
    }

    /**
     * 查询全部记录
     *
     * @return 查询结果
     */
    public List<ContactRecord> queryAllRecords() {
        // Query code 6, run synchronously, with no arguments.
        if (queryTask == null) {
            queryTask = new CacheQueryTask(this);
        }

        CustomTask customTask = obtainCustomTask(queryTask);
        customTask.setParams(6);

        return (List<ContactRecord>) postTaskSync(customTask);
    }

    /**
     * 同步查询全部条目
     *
     * @return 查询结果
     */
    public List<ContactRecord> queryAllEntries() {
        if (queryTask == null) {
            queryTask = new CacheQueryTask(this);
        }

        CustomTask customTask = obtainCustomTask(queryTask);
        // Same code value as clearCache, but it goes to the query task rather than the write task.
        customTask.setParams(7);

        return (List<ContactRecord>) postTaskSync(customTask);
    }

    public void resetTasks() {
        // Tasks already handed out are not affected; the next post creates fresh ones.
        queryTask = null;
        insertTask = null;
    }
}
