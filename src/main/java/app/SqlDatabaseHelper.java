package app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A database file in the app's databases folder, opened on demand; subclasses turn their records
 * into rows and back.
 */
abstract class SqlDatabaseHelper {

    protected Context context;
    private final String databaseName;
    private SQLiteDatabase database;

    SqlDatabaseHelper(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

    protected abstract ContentValues toContentValues(Object record);

    protected abstract Object fromCursor(Cursor cursor);

    /**
     * Opens (or creates) the database file once; false when it cannot be opened.
     */
    protected synchronized boolean openDatabase(Context context) {
        // An open database is reused. One that was closed is opened again.
        if (database != null && database.isOpen()) {
            return true;
        }
        // A null context fails without touching a database already held.
        if (context == null) {
            return false;
        }
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
        } catch (RuntimeException e) {
            database = null;
        }
        return database != null;
    }

    /**
     * Expects openDatabase to have succeeded. A null database throws inside the try and gives an
     * empty list.
     */
    protected synchronized List<Object> queryAll(String table) {
        List<Object> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(table, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                records.add(fromCursor(cursor));
            }
        } catch (RuntimeException e) {
            // On a failure partway through, the rows already read are returned. The cursor is
            // still closed in finally.
            return records;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * Returns the new row id, or -1 on failure.
     */
    protected synchronized long insert(Object record, String table) {
        // Shares the instance lock with opening and querying, so the three never overlap.
        try {
            // A null database or a failing conversion also gives -1.
            return database.insert(table, null, toContentValues(record));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
