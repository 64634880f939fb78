package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.datacollect.LogUtils;
import com.iflytek.statssdk.entity.LogEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hands the logs of the previous log store over to the stats SDK: "lg.db" (text logs in "tl",
 * encoded logs in "bl", new-user logs in the channel table "ntl") and "monitor_log.db" ("mt").
 * A store is opened only when its file exists, so nothing is created on a fresh install. Every
 * row handed over is deleted from its store. A row's log name comes from its old log type (the
 * "cp" column) through LogUtils.getLogTypeString (1 "oplog", 3 "statlog", 17 "monitorlog", ...);
 * new-user rows go to "newuserlog". The SDK files a whole batch under its first entry's name, so
 * one batch holds one log name; the other names follow on later calls. Stat rows (type 3) stand
 * in "tl" with the rest, so no separate stat batch is kept.
 */
class LogMigrator {

    /**
     * Both names are resolved with Context.getDatabasePath and Context.deleteDatabase, so they
     * must stay plain file names.
     */
    private static final String LOG_DB = "lg.db";
    private static final String MONITOR_DB = "monitor_log.db";

    /**
     * New-user rows are handed over in batches of this size; the SDK asks again until a batch
     * comes back empty.
     */
    private static final int NEW_USER_BATCH = 50;

    private LogDatabaseHelper logDb;
    private MonitorDatabaseHelper monitorDb;

    /**
     * Opens the previous stores that exist; true when at least one is open, meaning logs may
     * remain to hand over.
     */
    boolean openDatabases(Context context) {
        // The null check keeps an already open helper on repeated calls. The file check keeps a
        // fresh install from getting an empty store.
        if (logDb == null && context.getDatabasePath(LOG_DB).exists()) {
            logDb = new LogDatabaseHelper(context);
        }
        if (monitorDb == null && context.getDatabasePath(MONITOR_DB).exists()) {
            monitorDb = new MonitorDatabaseHelper(context);
        }
        return logDb != null || monitorDb != null;
    }

    List<LogEntity> migrateCommonLogs() {
        // Null means the store is closed or has no rows left. Each call takes one log name's rows
        // from "tl".
        return logDb == null ? null : takeAll(logDb.getLogDao(false), "oplog");
    }

    List<LogEntity> migrateBlobLogs() {
        return logDb == null ? null : takeAll(logDb.getLogDao(true), "oplog");
    }

    /**
     * Always null: stat rows (type 3) are taken from "tl" by migrateCommonLogs.
     */
    List<LogEntity> migrateStatsLogs() {
        return null;
    }

    List<LogEntity> migrateMonitorLogs() {
        return monitorDb == null ? null : takeAll(monitorDb.getDao(17), "monitorlog");
    }

    List<LogEntity> migrateNewUserLogs() {
        if (logDb == null) {
            return null;
        }
        ChannelLogDao dao = logDb.getChannelDao();
        // At most NEW_USER_BATCH rows per call; the next call takes the following batch.
        List<ChannelLogEntry> rows = dao == null ? null : dao.queryRecent(NEW_USER_BATCH);
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        List<LogEntity> logs = new ArrayList<>(rows.size());
        // These start at the extremes, but rows is non-empty here, so both are always replaced by
        // a real channel.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (ChannelLogEntry row : rows) {
            LogEntity log = LogEntity.obtain("newuserlog", null, 1, row.getContent());
            // Stamped with the hand-over time; the row's own time is not read.
            log.time = System.currentTimeMillis();
            logs.add(log);
            min = Math.min(min, row.getChannel());
            max = Math.max(max, row.getChannel());
        }
        // Deletes every channel from the smallest to the largest in this batch. For example,
        // channels 7, 3 and 5 delete 3 through 7.
        dao.deleteByChannelRange(min, max);
        return logs;
    }

    /**
     * Called once every store has come back empty: the stores are closed and their files removed,
     * so later starts find nothing to hand over.
     */
    void closeDatabases(Context context) {
        // Each helper is closed before its file is deleted. It is set to null so openDatabases
        // only reopens a store whose file exists again.
        if (logDb != null) {
            logDb.close();
            logDb = null;
            context.deleteDatabase(LOG_DB);
        }
        if (monitorDb != null) {
            monitorDb.close();
            monitorDb = null;
            context.deleteDatabase(MONITOR_DB);
        }
    }

    private static List<LogEntity> takeAll(LogDao dao, String logName) {
        List<LogEntry> rows = dao == null ? null : dao.queryAll();
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        List<LogEntity> logs = new ArrayList<>(rows.size());
        Set<Integer> categories = new HashSet<>();
        long begin = Long.MAX_VALUE;
        long end = Long.MIN_VALUE;
        // The first row fixes the batch's name. Rows under another name stay in the store for a
        // later call.
        String name = logName(rows.get(0).category, logName);
        for (LogEntry row : rows) {
            if (!name.equals(logName(row.category, logName))) {
                // A skipped row's type is never added to categories, so the delete below leaves
                // it.
                continue;
            }
            LogEntity log = LogEntity.obtain(name, null, 1, row.content);
            log.time = row.timestamp;
            logs.add(log);
            categories.add(row.category);
            begin = Math.min(begin, row.timestamp);
            end = Math.max(end, row.timestamp);
        }
        int[] pids = new int[categories.size()];
        int i = 0;
        for (Integer category : categories) {
            pids[i++] = category;
        }
        // Deletes only the collected types within [begin, end]. For example, rows of types 1, 3, 1
        // give one "oplog" batch of two rows and pids {1}; the type-3 row stays.
        dao.deleteByPidsAndTime(pids, begin, end);
        return logs;
    }

    /** The SDK's log name for an old log type; types without one keep the store's name. */
    private static String logName(int category, String storeName) {
        String name = LogUtils.getLogTypeString(category);
        // Types that getLogTypeString has no name for fall back to the store's name.
        return name != null ? name : storeName;
    }
}
