/*
 * Keeps logs for each integer log type in two in-memory TreeMaps, one of key/value temp maps and
 * one of BaseLog lists, and passes all database work to the LogDatabase singleton. Callers buffer
 * logs with saveLog and read them back whole or trimmed to the newest or oldest entries. They then
 * flush them with writeLogToDataBase, which turns each log into a LogDatabaseContent, inserts it
 * and stamps the returned row id on both objects. Every public method except getInstance and
 * getAllLogType is synchronized on the pool.
 */
package com.iflytek.logcollection.impl;

import com.iflytek.business.operation.entity.log.BaseLog;
import com.iflytek.logcollection.entity.LogDatabaseContent;
import com.iflytek.util.log.Logging;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class LogPool {

    private static final String tag = LogPool.class.getSimpleName();
    /** 单例 */
    private static LogPool instance;
    /** 互斥 */
    private byte[] lock = new byte[0];
    /** 临时缓存 */
    private Map<Integer, Map<String, Object>> tempLogs;
    /** 内存缓存 */
    private Map<Integer, ArrayList<BaseLog>> memoryLogs;

    private LogPool() {
        tempLogs = new TreeMap<Integer, Map<String, Object>>();
        memoryLogs = new TreeMap<Integer, ArrayList<BaseLog>>();

    }

    /**
     * 实例
     * 
     */
    public static LogPool getInstance() {
        if (instance == null) {
            instance = new LogPool();
        }
        return instance;
    }

    /**
     * Returns null, not an empty list, when no type has buffered logs. Otherwise it returns a copy
     * of the keys in ascending order, because memoryLogs is a TreeMap. Types whose lists were
     * emptied still appear, since clearing a list keeps its key.
     */
    public ArrayList<Integer> getAllLogType() {
        ArrayList<Integer> types = null;
        if (!memoryLogs.isEmpty()) {
            types = new ArrayList<Integer>();
            types.addAll(memoryLogs.keySet());
        }
        return types;
    }

    /**
     * Creates and registers an empty map on first access, so callers fill the live cache entry in
     * place.
     */
    public synchronized Map<String, Object> getTempLog(int type) {
        Map<String, Object> tempLog = tempLogs.get(type);
        if (tempLog == null) {
            tempLog = new TreeMap<String, Object>();
            tempLogs.put(type, tempLog);
        }
        return tempLog;
    }

    /**
     * The put matters only for a new list. There is no failure path, so the result is always true.
     */
    public synchronized boolean saveLog(int type, BaseLog log) {
        ArrayList<BaseLog> logs = memoryLogs.get(type);
        if (logs == null) {
            logs = new ArrayList<BaseLog>();
        }

        logs.add(log);
        memoryLogs.put(type, logs);
        return true;
    }

    /**
     * Registers an empty list for an unknown type and returns the stored list itself, not a copy.
     */
    public synchronized ArrayList<BaseLog> getMemoryLog(int type) {
        ArrayList<BaseLog> logs = memoryLogs.get(type);
        if (logs == null) {
            logs = new ArrayList<BaseLog>();
            memoryLogs.put(type, logs);
        }
        return logs;
    }

    /**
     * When the buffer holds no more than count entries, the stored list itself is returned, so
     * caller changes reach the pool. Otherwise the result is a copy of the last count entries:
     * with size 10 and count 3, it copies indices 7 to 9.
     */
    public synchronized ArrayList<BaseLog> getMemoryLogLatestByCnt(int type, int count) {
        ArrayList<BaseLog> list;
        if (count == 0) {
            list = new ArrayList<BaseLog>();
        } else {
            int size = getMemoryLog(type).size();
            if (size <= count) {
                list = getMemoryLog(type);
            } else {
                list = new ArrayList<BaseLog>(getMemoryLog(type).subList(size - count, size));
            }
        }
        return list;
    }

    /**
     * Works like the latest variant but from the front: size 10 and count 3 copies indices 0 to 2.
     * Count 0 on a non-empty buffer gives an empty copy through subList(0, 0).
     */
    public synchronized ArrayList<BaseLog> getMemoryLogOldestByCnt(int type, int count) {
        ArrayList<BaseLog> list;
        int size = getMemoryLog(type).size();
        if (size <= count) {
            list = getMemoryLog(type);
        } else {
            list = new ArrayList<BaseLog>(getMemoryLog(type).subList(0, count));
        }
        return list; 
    }

    public synchronized boolean hasDataBaseLogContent(int type) {
        boolean hasContent = false;
        ArrayList<LogDatabaseContent> contents = getDataBaseLog(type);
        if (contents != null && contents.size() > 0) {
            hasContent = true;
        }

        return hasContent;
    }

    public synchronized ArrayList<LogDatabaseContent> getDataBaseLog(int type) {
        return LogDatabase.getInstance().queryAll(type);
    }

    public synchronized ArrayList<LogDatabaseContent> getDataBaseLogLatestByCnt(int type, int count) {
        ArrayList<LogDatabaseContent> list;
        if (count == 0) {
            list = new ArrayList<LogDatabaseContent>();
        } else {
            list = LogDatabase.getInstance().queryLatestByCnt(type, count);
        }
        return list;
    }

    public synchronized ArrayList<LogDatabaseContent> getDataBaseLogOldestByCnt(int type, int count) {
        return LogDatabase.getInstance().queryOldestByCnt(type, count);
    }

    public synchronized int deleteDataBaseLogById(int type, long id) {
        return LogDatabase.getInstance().delete(type, id);
    }

    public synchronized int deleteDataBaseLogAll(int type) {
        return LogDatabase.getInstance().deleteAll(type);
    }

    /**
     * Reads indices size-1, size-2 and so on from the original size: with size 5 and count 2, it
     * reads indices 4 and 3. Removal is by object, so the first equal element is the one dropped.
     * A count above the size makes get throw IndexOutOfBoundsException.
     */
    public synchronized void deleteMemoryLog(int type, int count) {
        ArrayList<BaseLog> logs = getMemoryLog(type);
        int size = logs.size();
        for (int i = 0; i < count; i++) {
            logs.remove(logs.get(size - i - 1));
        }
    }

    public synchronized void deleteMemeryLogAll(int type) {
        getMemoryLog(type).clear();
    }

    public synchronized void deleteOldestDatabaseLogByCnt(int type, int count) {
        LogDatabase.getInstance().deleteOldestByCnt(type, count);
    }

    public synchronized void deleteLatestDatabaseLogByCnt(int type, int count) {
        LogDatabase.getInstance().deleteLatestByCnt(type, count);
    }

    /**
     * Returns false without touching the database when logs is null or empty. On success, each log
     * is cleared and the caller's list is emptied. Passing the list from getMemoryLog therefore
     * also empties that type's memory buffer.
     */
    public synchronized boolean writeLogToDataBase(int type, ArrayList<BaseLog> logs) {
        boolean ret = false;
        synchronized (lock) {
            if (logs == null || logs.isEmpty()) {
                return ret;
            }

            if (Logging.isDebugLogging()) {
                Logging.i(tag, "save db log size|type: " + type + "  " + logs.size() + " " + logs.toString());
            }

            int size = logs.size();
            ArrayList<LogDatabaseContent> contents = toDatabaseContents(logs);

            BaseLog log;
            LogDatabaseContent content;
            for (int i = 0; i < size; i++) {
                log = logs.get(i);
                content = contents.get(i);

                // The row id returned by insert is written to both the log and its content before
                // the log is cleared.
                long id = LogDatabase.getInstance().insert(type, content);
                log.setSQLId(id);
                content.setId(id);
                log.clear();
            }
            logs.clear();

            ret = true;
        }
        return ret;
    }

    public synchronized boolean writeLogToDataBase(int type, BaseLog log) {
        ArrayList<BaseLog> logs = new ArrayList<BaseLog>();
        logs.add(log);

        return writeLogToDataBase(type, logs);
    }

    public synchronized int upDateLogToDataBase(int type, BaseLog log, long id) {
        LogDatabaseContent content = toDatabaseContent(log);
        return LogDatabase.getInstance().update(type, content, id);
    }

    private synchronized ArrayList<LogDatabaseContent> toDatabaseContents(ArrayList<BaseLog> logs) {
        ArrayList<LogDatabaseContent> contents = new ArrayList<LogDatabaseContent>();
        int size = logs.size();
        for (int i = 0; i < size; i++) {
            contents.add(toDatabaseContent(logs.get(i)));
        }
        return contents;
    }

    /**
     * Only the create time in long form and the log's toString text are carried over.
     */
    private synchronized LogDatabaseContent toDatabaseContent(BaseLog log) {
        LogDatabaseContent content = new LogDatabaseContent();
        content.setCreateTime(log.getCreateTimeLong());
        content.setLogValue(log.toString());
        return content;
    }

    /**
     * Empties only the two memory caches; rows already written to LogDatabase stay.
     */
    public synchronized void clear() {
        if (tempLogs != null) {
            tempLogs.clear();
        }

        if (memoryLogs != null) {
            memoryLogs.clear();
        }
    }

    public synchronized int getTableSize(int type) {
        return LogDatabase.getInstance().getTableSize(type);
    }
}
