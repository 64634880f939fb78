package app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Base log table "tl"; subclasses change the name, columns and how content is read.
 */
class LogTable implements LogDao {

    protected SQLiteDatabase db;

    LogTable(SQLiteDatabase db) {
        this.db = db;
    }

    protected boolean isDbOpen() {
        return db != null ? db.isOpen() : false;
    }

    public boolean createTable() {
        if (isDbOpen()) {
            try {
                db.execSQL(getCreateTableSql());
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static void dropTable(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            try {
                db.execSQL("DROP TABLE IF EXISTS tl");
            } catch (Exception e) {
            }
        }
    }

    protected String getTableName() {
        return "tl";
    }

    protected String getCreateTableSql() {
        StringBuilder sqlBuilder = new StringBuilder();

        sqlBuilder.append(" CREATE TABLE IF NOT EXISTS ")
                .append(getTableName())
                .append(" ( ");

        // 1. 添加自增主键
        sqlBuilder.append("id")
                .append(" INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT ")
                .append(" , ");

        // 2. 添加公共时间
        sqlBuilder.append("ct")
                .append(" INTEGER ")
                .append(" , ");

        // 3. 添加公共类别
        sqlBuilder.append("cp")
                .append(" INTEGER ")
                .append(" , ");

        // 4. 添加公共内容
        sqlBuilder.append("cc")
                .append(" TEXT")
                .append(" ");
        sqlBuilder.append(" ) ");

        return sqlBuilder.toString();
    }

    protected int deleteRows(String columns, String selection, String[] selectionArgs) {
        if (isDbOpen()) {
            try {
                return db.delete(columns, selection, selectionArgs);
            } catch (Exception e) {
            }
        }
        // -1 means the database was closed or the delete threw.
        return -1;
    }

    @Override
    public int deleteByPidsAndTime(int[] pids, long beginTime, long endTime) {
        int ret = 0;
        // A null or empty pid list deletes nothing and returns 0.
        if (pids != null && pids.length != 0) {
            StringBuilder selection = new StringBuilder();
            appendPidFilter(selection, pids);
            // The time range is inclusive at both ends.
            selection.append(" AND ").append("ct")
                    .append(" >= ").append(beginTime).append(" AND ")
                    .append("ct").append(" <= ")
                    .append(endTime);
            ret = deleteRows(getTableName(), selection.toString(), null);
        }
        return ret;
    }

    protected ArrayList<LogEntry> queryRows(String tableName, String selection,
                                            String[] selectionArgs, String sortOrder, String limit) {
        if (isDbOpen()) {
            Cursor cursor = null;
            try {
                cursor = db.query(tableName, null, selection, selectionArgs, null, null,
                        sortOrder, limit);
                if (cursor != null && cursor.moveToFirst()) {
                    ArrayList<LogEntry> array = new ArrayList<>();
                    final int colContent = cursor.getColumnIndexOrThrow("cc");
                    final int colTime = cursor.getColumnIndexOrThrow("ct");
                    final int colPid = cursor.getColumnIndexOrThrow("cp");
                    do {
                        String row = readRow(cursor, colTime, colContent);
                        if (row != null) {
                            long ct = cursor.getLong(colTime);
                            int pid = cursor.getInt(colPid);
                            LogEntry entry = LogEntry.create(pid, row, ct);
                            array.add(entry);
                        }
                    } while (cursor.moveToNext());
                    return array;
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Null is returned for a closed database, an error or zero matching rows, never an empty
        // list.
        return null;
    }

    /**
     * Subclasses override this to decode content; the time column index is there for that use.
     */
    protected String readRow(Cursor cursor, int time, int data) {
        return cursor.getString(data);
    }

    @Override
    public List<LogEntry> queryAll() {
        String sortOrder = "ct" + " DESC";
        List<LogEntry> ret = queryRows(getTableName(), null, null,
                sortOrder, null
        );
        return ret;
    }

    @Override
    public List<LogEntry> queryByPids(int[] category, int n) {
        if (category != null && category.length != 0) {
            StringBuilder selection = new StringBuilder();
            appendPidFilter(selection, category);
            return queryPage(selection.toString(), 0, n);
        }
        // A null or empty category list returns null without a query.
        return null;
    }

    /**
     * Builds "cp IN ( 1, 2 ) "; the trailing ", " is cut after the loop, so the array must not be
     * empty.
     */
    private static void appendPidFilter(StringBuilder builder, int[] category) {
        builder.append("cp").append(" IN ")
                .append(" ( ");
        for (int pid : category) {
            builder.append(pid).append(", ");
        }
        int len = builder.length();
        builder.delete(len - 2, len);
        builder.append(" ) ");
    }

    private List<LogEntry> queryPage(String s, int offset, int n) {
        String sortOrder = "ct" + " DESC";
        // Same limit rule as buildLimit: 0 or less means no limit.
        String limit = (n <= 0) ? null
                : (offset != 0 ? "" + offset + ", " + n : String.valueOf(n));
        List<LogEntry> ret = queryRows(getTableName(), s,
                null, sortOrder, limit
        );
        return ret;
    }
}
