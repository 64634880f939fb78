package app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel-tagged log table "ntl"; rows come out with the highest channel first.
 */
class ChannelLogTable implements ChannelLogDao {

    protected SQLiteDatabase db;

    ChannelLogTable(SQLiteDatabase db) {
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

    protected String getTableName() {
        return "ntl";
    }

    protected String getCreateTableSql() {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(" CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" ( ");

        sqlBuilder.append("id").append(" INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT ").append(" , ");

        sqlBuilder.append("ch").append(" INTEGER ").append(" , ");

        sqlBuilder.append("ct").append(" INTEGER ").append(" , ");

        sqlBuilder.append("cp").append(" INTEGER ").append(" , ");

        sqlBuilder.append("cc").append(" TEXT").append(" ");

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

    private ArrayList<ChannelLogEntry> queryChannelLogs(String t, String k, String[] kv, String sort, String limit) {
        if (isDbOpen()) {
            Cursor cursor = null;
            try {
                cursor = db.query(t, null, k, kv, null, null, sort, limit);
                if (cursor != null && cursor.moveToFirst()) {
                    ArrayList<ChannelLogEntry> ret = new ArrayList<>();
                    final int colCn = cursor.getColumnIndexOrThrow("cc");
                    final int colCt = cursor.getColumnIndexOrThrow("ct");
                    final int colCp = cursor.getColumnIndexOrThrow("cp");
                    final int colCha = cursor.getColumnIndexOrThrow("ch");
                    do {
                        String row = readRow(cursor, colCt, colCn);
                        // Rows whose content reads as null are skipped.
                        if (row != null) {
                            ChannelLogEntry entry = new ChannelLogEntry(cursor.getInt(colCha), row, cursor.getInt(colCp));
                            ret.add(entry);
                        }
                    } while (cursor.moveToNext());
                    return ret;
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

    protected String readRow(Cursor cursor, int time, int data) {
        return cursor.getString(data);
    }

    @Override
    public List<ChannelLogEntry> queryRecent(int limit1) {
        String k = "ch" + " DESC";
        String limit = buildLimit(0, limit1);
        return queryChannelLogs(getTableName(), null, null, k, limit);
    }

    @Override
    public int deleteByChannelRange(int min, int max) {
        // Both bounds are inclusive.
        String w = "ch" + " >= " + min + " AND "
                + "ch" + " <= " + max;
        int ret = deleteRows(getTableName(), w, null);
        return ret;
    }

    private static String buildLimit(int offset, int count) {
        // A count of 0 or less means no limit; a nonzero offset gives SQL "offset, count".
        return count <= 0 ? null : offset != 0 ? offset + ", " + count : String.valueOf(count);
    }

}
