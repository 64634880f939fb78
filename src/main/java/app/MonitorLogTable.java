package app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;

/**
 * "mt" table with an extra state column and an in-memory cache of rows.
 */
public class MonitorLogTable extends LogTable {

    private SQLiteDatabase db2;
    private ArrayList<LogEntry> cache;
    private volatile boolean loaded = false;

    public MonitorLogTable(SQLiteDatabase db) {
        super(db);
        this.db2 = db;
    }

    @Override
    public boolean createTable() {
        if (isDbOpen()) {
            try {
                db2.execSQL(getCreateTableSql());
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Override
    protected String getTableName() {
        return "mt";
    }

    @Override
    protected String getCreateTableSql() {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(" CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" ( ");

        sqlBuilder.append("id").append(" INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT ").append(" , ");

        sqlBuilder.append("ct").append(" INTEGER ").append(" , ");

        sqlBuilder.append("cp").append(" INTEGER ").append(" , ");

        sqlBuilder.append("st").append(" INTEGER ").append(" , ");

        sqlBuilder.append("cc").append(" TEXT").append(" ");

        sqlBuilder.append(" ) ");

        return sqlBuilder.toString();
    }

    @Override
    protected ArrayList<LogEntry> queryRows(String columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        // After the first successful load the cache is returned as-is, whatever the arguments;
        // later rows are not read.
        if (loaded) {
            return cache;
        }
        if (isDbOpen()) {
            Cursor cursor = null;
            try {
                if (cache == null) {
                    cache = new ArrayList<>();
                }
                // The first argument is passed as the table name.
                cursor = db2.query(columns, null, selection, selectionArgs, null, null, orderBy, limit);
                if (cursor != null && cursor.moveToFirst()) {
                    final int colContent = cursor.getColumnIndexOrThrow("cc");
                    final int colTime = cursor.getColumnIndexOrThrow("ct");
                    final int colPid = cursor.getColumnIndexOrThrow("cp");
                    final int colState = cursor.getColumnIndexOrThrow("st");
                    do {
                        String row = readRow(cursor, colTime, colContent);
                        if (row != null) {
                            long ct = cursor.getLong(colTime);
                            int pid = cursor.getInt(colPid);
                            int state = cursor.getInt(colState);
                            LogEntry entry = LogEntry.create(pid, row, ct);
                            entry.state = state;
                            cache.add(entry);
                        }
                    } while (cursor.moveToNext());
                }
                loaded = true;
                return cache;
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Null is returned when the database is closed or the query throws; the cache is not
        // marked loaded then.
        return null;
    }

    @Override
    public int deleteByPidsAndTime(int[] pids, long begin, long end) {
        // The cache is trimmed before the rows are deleted so it keeps only entries newer than the
        // delete end time.
        trimBefore(end);
        return super.deleteByPidsAndTime(pids, begin, end);
    }

    private void trimBefore(long endTime) {
        if (cache != null && !cache.isEmpty()) {
            Collections.sort(cache, new TimeDescComparator(this));
            int idx = -1;
            for (int i = 0; i < cache.size(); i++) {
                LogEntry info = cache.get(i);
                if (info.timestamp == endTime) {
                    idx = i;
                    break;
                }
            }
            // If the end time is not found, or it is the newest entry, the whole cache is emptied.
            if (idx == 0 || idx == -1) {
                cache.clear();
                return;
            }
            // Entries before idx are newer than the matched one, e.g. times [9,7,5] with end 5
            // keep [9,7].
            ArrayList<LogEntry> newList = new ArrayList<>();
            for (int i = 0; i < idx; i++) {
                LogEntry info = cache.get(i);
                newList.add(info);
            }
            cache = newList;
        }
    }
}
