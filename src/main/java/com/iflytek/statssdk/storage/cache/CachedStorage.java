/*
 * Keeps logs in per-storage-type memory caches and moves them into the matching database operators
 * when memory grows too large or before any read. save fills the memory cache and may call
 * moveToDb; both load methods and flush call moveToDb first, so database queries see every saved
 * entry. A flag shared by save and moveToDb records whether a high-importance entry arrived since
 * the last move, which selects the memory limit. Loaded entries that EmergencyController flags are
 * recycled and deleted from the database instead of returned.
 */
package com.iflytek.statssdk.storage.cache;

import com.iflytek.statssdk.control.EmergencyController;
import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.storage.impl.BaseStorage;
import com.iflytek.statssdk.storage.impl.StorageInterface;
import com.iflytek.statssdk.storage.operate.DbOperate;
import com.iflytek.statssdk.storage.operate.MemOperate;
import com.iflytek.statssdk.storage.operate.StorageQuery;
import com.iflytek.statssdk.storage.strategy.ImportanceStrategy;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 缓存存储器，负责维护内存数据与数据库之间的交互
 */
public final class CachedStorage extends BaseStorage implements StorageInterface {

    /**
     * Set by save when any stored entry has importance 1 and cleared by moveToDb; it picks which
     * memory limit applies.
     */
    private boolean hasHighImportance = false;

	@Override
    public final void save(String logName, List<LogEntity> logs) {
        // The memory operator is chosen by the log name's storage type; when none exists for that
        // type the batch is neither cached nor counted.
        MemOperate memOperate = getMemOperate(LogConfigurationController.getLogStructure(logName).getStorageType());
        if (memOperate != null) {
            memOperate.store(logs);

            // Entries are marked in use once cached; a single importance-1 entry sets the flag for
            // the whole cache until the next move.
            for (LogEntity le : logs) {
                le.markInUse();
                if (le.getImportance() == 1) {
                    hasHighImportance = true;
                }
            }

            // The limit is checked against the total of all memory caches, so a save to one type
            // can move every type to the database.
            if (countEntries() > LogConfigurationController.getMaxMemoryNum(hasHighImportance)) {
                moveToDb();
            }
        }
    }

    @Override
	public final int size() {
        // Memory entries plus the database count for each level in
        // ImportanceStrategy.IMPORTANCE_SORT_LIST, summed over every database operator.
        int total = countEntries();
        for (DbOperate dbOperate : dbOperates.values()) {
            for (Integer level : ImportanceStrategy.IMPORTANCE_SORT_LIST) {
                total += dbOperate.count(level);
            }
        }
        return total;
    }

    @Override
	public final List<LogEntity> loadByStorageType(int storageType, Set<Integer> importance, int limit, int forMonthCount, StorageQuery query) {
        // Flushing first makes entries still held in memory visible to this query.
        moveToDb();
        List<LogEntity> result = null;
        DbOperate dbOperate = dbOperates.get(storageType);
        if (dbOperate == null) {
            return null;
        }
        List<Integer> recycledIds;
        long maxDate = query.getMaxDate();
        // Each pass restores the caller's maxDate; if every loaded entry was removed as
        // emergency-flagged, the query runs again, stopping once a pass removes none or leaves at
        // least one entry. For example, a batch of 20 with all 20 flagged deletes those 20 ids and
        // loads again.
        do {
            query.setMaxDate(maxDate);
            result = dbOperate.loadByImportance(importance, limit, forMonthCount, query);
            if (result == null) {
                return null;
            }
            recycledIds = null;
            Iterator<LogEntity> it = result.iterator();
            while (it.hasNext()) {
                LogEntity logEntity = it.next();
                if (EmergencyController.checkWithoutConsume(logEntity)) {
                    if (recycledIds == null) {
                        recycledIds = new ArrayList<>();
                    }
                    recycledIds.add(logEntity.id);
                    logEntity.tryRecycle();
                    it.remove();
                }
            }
            // Deleting the flagged ids keeps later passes from loading them again; the list is
            // null when nothing was flagged.
            dbOperate.deleteByIds(recycledIds);
        } while (recycledIds != null && result.size() == 0);
        return result;
    }

    @Override
	public final List<LogEntity> loadByName(String logName, int limit, int forMonthCount, StorageQuery query) {
        // Same flush-then-load loop as loadByStorageType, filtered by log name inside that name's
        // storage type.
        moveToDb();
        List<LogEntity> result = null;
        int storageType = LogConfigurationController.getLogStructure(logName).getStorageType();
        DbOperate dbOperate = dbOperates.get(storageType);
        if (dbOperate == null) {
            return null;
        }
        List<Integer> recycledIds;
        long maxDate = query.getMaxDate();
        do {
            query.setMaxDate(maxDate);
            result = dbOperate.loadByName(logName, limit, forMonthCount, query);
            if (result == null) {
                return null;
            }
            recycledIds = null;
            Iterator<LogEntity> it = result.iterator();
            while (it.hasNext()) {
                LogEntity logEntity = it.next();
                if (EmergencyController.checkWithoutConsume(logEntity)) {
                    if (recycledIds == null) {
                        recycledIds = new ArrayList<Integer>();
                    }
                    recycledIds.add(logEntity.id);
                    logEntity.tryRecycle();
                    it.remove();
                }
            }
            dbOperate.deleteByIds(recycledIds);
        } while (recycledIds != null && result.size() == 0);
        return result;
    }

    @Override
	public final void flush() {
        moveToDb();
    }

    /**
     * 将缓存中的数据移入到数据库中
     */
    private void moveToDb() {
        // The flag and the timing wait are reset because the cache they describe is about to be
        // emptied.
        hasHighImportance = false;
        //重置暴力上传开关
        LogConfigurationController.resetTimingWait();
        for (int j : memOperates.keySet()) {
            MemOperate memOperate = memOperates.get(j);
            DbOperate dbOperate = dbOperates.get(j);
            if (memOperate == null) {
               break;
            } else if(dbOperate != null){
                List<LogEntity> memEntries = memOperate.getCachedLogs();
                //收集子类型下需要移入到数据库中的日志
                if (memEntries != null && !memEntries.isEmpty()) {
                    if (LogX.isLoggable()) {
                    }
                    // Logs are inserted into the database before the memory cache is cleared.
                    dbOperate.insert(memEntries);
                    memOperate.clear();
                }
            } else {
                if (LogX.isLoggable()) {
                    LogX.d("CachedStorage","moveToDb but dbOperate is null");
                }
                // With no database operator for this type, the cached logs are dropped instead of
                // kept.
                memOperate.clear();
                break;
            }
        }
    }

    /**
     * 获取当前内存中的日志条数
     */
    private int countEntries() {
        int sum = 0;
        for (MemOperate memOperate : memOperates.values()) {
            if (memOperate != null) {
                sum += memOperate.size();
            }
        }
        return sum;
    }

    
    public final DbOperate getOperate(String type) {
        // Returns null when the log's storage type has no database operator.
        int storageType = LogConfigurationController.getLogStructure(type).getStorageType();
        return dbOperates.get(storageType);
    }
}
