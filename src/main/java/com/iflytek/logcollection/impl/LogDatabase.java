package com.iflytek.logcollection.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.iflytek.logcollection.entity.LogDatabaseContent;
import com.iflytek.util.system.CommonDatabase;

import java.util.ArrayList;

/**
 * 日志数据库：每种日志类型一张表（log_类型），行保存创建时间和日志串
 */
public class LogDatabase extends CommonDatabase<LogDatabaseContent> {

    private static final String DATABASE_NAME = "log.db";
    private static final String TABLE_PREFIX = "log_";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_CREATE_TIME = "create_time";
    private static final String COLUMN_LOG_VALUE = "log_value";

    /**
     * There is one instance per process. getInstance returns null until newInstance has run.
     */
    private static LogDatabase instance;

    private LogDatabase(Context context) {
        super(context, DATABASE_NAME);
    }

    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
     */
    public static synchronized LogDatabase newInstance(Context context) {
        if (instance == null) {
            instance = new LogDatabase(context);
        }
        return instance;
    }

    public static LogDatabase getInstance() {
        return instance;
    }

    /**
     * For example, type 3 maps to the table "log_3".
     */
    private static String tableName(int type) {
        return TABLE_PREFIX + type;
    }

    /**
     * 打开数据库并建好该类型的表，失败返回false
     */
    private boolean ensureTable(int type) {
        // Every public operation passes through here, so a type's table exists before it is
        // touched. CREATE TABLE IF NOT EXISTS makes repeat calls harmless.
        if (!open(mContext)) {
            return false;
        }
        return createTable("CREATE TABLE IF NOT EXISTS " + tableName(type) + " ( " + COLUMN_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_CREATE_TIME + " INTEGER, "
                + COLUMN_LOG_VALUE + " TEXT )");
    }

    @Override
    protected ContentValues obtainContentValues(LogDatabaseContent content) {
        if (content == null) {
            return null;
        }
        // The id is left out so SQLite assigns it on insert, and an update keeps the row's id.
        ContentValues values = new ContentValues();
        values.put(COLUMN_CREATE_TIME, content.getCreateTime());
        values.put(COLUMN_LOG_VALUE, content.getLogValue());
        return values;
    }

    @Override
    protected LogDatabaseContent obtainDBObject(Cursor cursor) {
        LogDatabaseContent content = new LogDatabaseContent();
        content.setId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        content.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATE_TIME)));
        content.setLogValue(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LOG_VALUE)));
        return content;
    }

    public synchronized long insert(int type, LogDatabaseContent content) {
        // Returns -1 when the database cannot be opened.
        return ensureTable(type) ? insert(content, tableName(type)) : -1;
    }

    public synchronized int update(int type, LogDatabaseContent content, long id) {
        return ensureTable(type) ? update(content, id, tableName(type)) : 0;
    }

    public synchronized int delete(int type, long id) {
        return ensureTable(type) ? delete(id, tableName(type)) : 0;
    }

    public synchronized int deleteAll(int type) {
        return ensureTable(type) ? deleteAll(tableName(type)) : 0;
    }

    public synchronized ArrayList<LogDatabaseContent> queryAll(int type) {
        return ensureTable(type) ? queryAll(tableName(type)) : new ArrayList<LogDatabaseContent>();
    }

    public synchronized ArrayList<LogDatabaseContent> queryLatestByCnt(int type, int count) {
        // Rows are ordered by id, not create_time. AUTOINCREMENT ids only grow, so DESC means
        // newest first.
        return ensureTable(type) ? queryByCnt(tableName(type), null, null, null, count, 0, COLUMN_ID + " DESC")
                : new ArrayList<LogDatabaseContent>();
    }

    public synchronized ArrayList<LogDatabaseContent> queryOldestByCnt(int type, int count) {
        return ensureTable(type) ? queryByCnt(tableName(type), null, null, null, count, 0, COLUMN_ID + " ASC")
                : new ArrayList<LogDatabaseContent>();
    }

    /**
     * Rows are queried first and then deleted one by one by id. If the table cannot be opened, the
     * query is empty and nothing is deleted.
     */
    public synchronized void deleteOldestByCnt(int type, int count) {
        for (LogDatabaseContent content : queryOldestByCnt(type, count)) {
            delete(content.getId(), tableName(type));
        }
    }

    public synchronized void deleteLatestByCnt(int type, int count) {
        for (LogDatabaseContent content : queryLatestByCnt(type, count)) {
            delete(content.getId(), tableName(type));
        }
    }

    public synchronized int getTableSize(int type) {
        return ensureTable(type) ? getTableSize(tableName(type)) : 0;
    }

    /**
     * 关闭数据库，表中的日志保留
     */
    public synchronized void clear() {
        // Only the connection closes. The next call reopens it through ensureTable.
        close();
    }
}
