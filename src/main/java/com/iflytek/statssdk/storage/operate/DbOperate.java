package com.iflytek.statssdk.storage.operate;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.StatsLogEntity;
import com.iflytek.statssdk.storage.local.StorageManager;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Database table of one storage type. Rows are read oldest first; a query stops when its limit
 * of rows or the byte budget of its StorageQuery is used up. Rows older than the retention days
 * are dropped when new rows come in.
 */
public final class DbOperate implements StorageManager.Table {

    /**
     * load reads the cursor by position in this array (0 _id, 1 event_type ... 10 channel), so the
     * order must not change without updating load.
     */
    private static final String[] COLUMNS = {"_id", "event_type", "control_code", "event_name",
            "timely", "importance", "count", "log_data", "time", "version", "channel"};

    /**
     * Put into the SQL text as is, so it must be a plain table name.
     */
    private final String table;
    /**
     * Rows of storage type 2 are read back as StatsLogEntity with version and channel.
     */
    private final int storageType;

    public DbOperate(String table, int storageType) {
        this.table = table;
        this.storageType = storageType;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run on every open and again at register.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " event_type TEXT, control_code TEXT, event_name TEXT, timely INTEGER,"
                + " importance INTEGER, count INTEGER, log_data TEXT, time INTEGER, version TEXT,"
                + " channel TEXT)");
    }

    public int getStorageType() {
        return storageType;
    }

    public synchronized void insert(List<LogEntity> logs) {
        SQLiteDatabase db = StorageManager.getInstance().getDatabase();
        if (db == null || logs == null || logs.isEmpty()) {
            return;
        }
        try {
            db.beginTransaction();
            // Pruning shares the insert transaction, so old rows are dropped only when new logs
            // arrive; an empty list prunes nothing. A new log older than the start time is
            // inserted and dropped on the next insert.
            db.delete(table, "time < ?",
                    new String[] {String.valueOf(LogConfigurationController.getStoreStartTime())});
            for (LogEntity log : logs) {
                ContentValues values = new ContentValues();
                values.put("event_type", log.eventType);
                values.put("control_code", log.getControlCode());
                values.put("event_name", log.eventName);
                values.put("timely", log.getTimely());
                values.put("importance", log.getImportance());
                values.put("count", log.count);
                values.put("log_data", log.logData);
                values.put("time", log.time);
                // Other entities leave version and channel NULL.
                if (log instanceof StatsLogEntity) {
                    values.put("version", ((StatsLogEntity) log).version);
                    values.put("channel", ((StatsLogEntity) log).channel);
                }
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (LogX.isDebugging()) {
                LogX.log("DbOperate", "insert fail", e);
            }
        } finally {
            endTransaction(db);
        }
    }

    /** Number of stored rows of the given importance. */
    public synchronized int count(int importance) {
        // Also returns 0 when the query fails, so 0 does not prove the table is empty.
        SQLiteDatabase db = StorageManager.getInstance().getDatabase();
        if (db == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + table + " WHERE importance = ?",
                    new String[] {String.valueOf(importance)});
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Rows of one importance whose timely strategy is in timelySet.
     */
    public synchronized List<LogEntity> loadByImportance(Set<Integer> timelySet, int limit,
            int importance, StorageQuery query) {
        // A null or empty set returns null, not an empty list; load can return null too, so
        // callers must handle both null and empty.
        if (timelySet == null || timelySet.isEmpty()) {
            return null;
        }
        // Every value is bound through its own "?". For timelySet {1, 3} this gives "timely IN
        // (?,?)" with args [importance, maxDate, "1", "3"].
        StringBuilder selection = new StringBuilder("importance = ? AND time <= ? AND timely IN (");
        List<String> args = new ArrayList<String>();
        args.add(String.valueOf(importance));
        // query must be non-null. Its default maxDate of Long.MAX_VALUE puts no bound on time.
        args.add(String.valueOf(query.getMaxDate()));
        boolean first = true;
        for (Integer timely : timelySet) {
            selection.append(first ? "?" : ",?");
            args.add(String.valueOf(timely));
            first = false;
        }
        selection.append(")");
        return load(selection.toString(), args.toArray(new String[0]), limit, query);
    }

    /**
     * Rows of one log type and importance.
     */
    public synchronized List<LogEntity> loadByName(String logName, int limit, int importance,
            StorageQuery query) {
        if (logName == null) {
            return null;
        }
        return load("event_type = ? AND importance = ? AND time <= ?",
                new String[] {logName, String.valueOf(importance), String.valueOf(query.getMaxDate())},
                limit, query);
    }

    /**
     * One delete per id inside one transaction; ids not in the table match nothing.
     */
    public synchronized void deleteByIds(List<Integer> ids) {
        SQLiteDatabase db = StorageManager.getInstance().getDatabase();
        if (db == null || ids == null || ids.isEmpty()) {
            return;
        }
        try {
            db.beginTransaction();
            for (Integer id : ids) {
                db.delete(table, "_id = ?", new String[] {String.valueOf(id)});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (LogX.isDebugging()) {
                LogX.log("DbOperate", "delete fail", e);
            }
        } finally {
            endTransaction(db);
        }
    }

    private List<LogEntity> load(String selection, String[] args, int limit, StorageQuery query) {
        SQLiteDatabase db = StorageManager.getInstance().getDatabase();
        // A non-positive limit or a spent byte budget returns null without querying.
        if (db == null || limit <= 0 || query.getAvailableBytes() <= 0) {
            return null;
        }
        List<LogEntity> result = new ArrayList<LogEntity>();
        Cursor cursor = null;
        try {
            // Oldest first, with _id breaking ties between rows of the same time, so rows come
            // back in insert order.
            cursor = db.query(table, COLUMNS, selection, args, null, null, "time ASC, _id ASC",
                    String.valueOf(limit));
            while (cursor.moveToNext()) {
                String logData = cursor.getString(7);
                // The budget counts characters of log_data, not encoded bytes: 100 Chinese
                // characters count as 100 though they take 300 bytes in UTF-8.
                long bytes = logData == null ? 0 : logData.length();
                // the first row is always taken, so one large row can't block the table
                if (!result.isEmpty() && bytes > query.getAvailableBytes()) {
                    // Stops at the first row that does not fit instead of skipping it, so later
                    // rows never overtake it.
                    break;
                }
                LogEntity entity;
                String eventType = cursor.getString(1);
                String eventName = cursor.getString(3);
                int count = cursor.getInt(6);
                if (storageType == 2) {
                    entity = StatsLogEntity.obtain(eventType, eventName, count, cursor.getString(9),
                            cursor.getString(10));
                } else {
                    entity = LogEntity.obtain(eventType, eventName, count, logData);
                }
                entity.id = cursor.getInt(0);
                entity.setControlCode(cursor.getString(2));
                entity.setTimely(cursor.getInt(4));
                entity.setImportance(cursor.getInt(5));
                entity.time = cursor.getLong(8);
                result.add(entity);
                // Only the first row can overshoot: a budget of 100 with a first row of 150 leaves
                // -50, and the check below ends the loop.
                query.addUploadBytes(bytes);
                if (query.getAvailableBytes() <= 0) {
                    break;
                }
            }
        } catch (Exception e) {
            if (LogX.isDebugging()) {
                LogX.log("DbOperate", "query fail", e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Exceptions from endTransaction are swallowed so the caller's finally never throws.
     */
    private static void endTransaction(SQLiteDatabase db) {
        try {
            db.endTransaction();
        } catch (Exception ignored) {
        }
    }
}
