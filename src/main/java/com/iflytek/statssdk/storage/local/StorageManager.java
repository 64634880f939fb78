package com.iflytek.statssdk.storage.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the SDK's database. Tables register themselves and are created when the database is first
 * opened (or at once, if it is already open). init must run before any table is used; until then
 * getDatabase returns null and the tables do nothing.
 */
public final class StorageManager {

    /** A table kept in the SDK's database. */
    public interface Table {
        void onCreate(SQLiteDatabase db);
    }

    private static final String DB_NAME = "stats_sdk_log.db";
    private static final int DB_VERSION = 1;

    /**
     * Created lazily by getInstance under the class lock, so every caller shares one manager.
     */
    private static StorageManager instance;

    private final List<Table> tables = new ArrayList<Table>();
    private SQLiteOpenHelper helper;

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    private StorageManager() {
    }

    /**
     * Only the first call with a non-null context takes effect; later calls keep the first helper.
     * The application context is held so no activity is kept alive by it.
     */
    public synchronized void init(Context context) {
        if (helper == null && context != null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
                // The schema is left to the tables: they create themselves in onOpen, which runs
                // on every open, so onCreate and onUpgrade have nothing to do.
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    // The same lock as register guards the list. The monitor is re-entrant, so
                    // this also works when onOpen runs inside getDatabase.
                    synchronized (StorageManager.this) {
                        for (Table table : tables) {
                            table.onCreate(db);
                        }
                    }
                }
            };
        }
    }

    public synchronized void register(Table table) {
        // A null table, or one equal to a registered table, is ignored.
        if (table == null || tables.contains(table)) {
            return;
        }
        tables.add(table);
        // Creating here covers a database that is already open. If this call opens it, onOpen
        // creates the table too, so table creation must tolerate running twice.
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            table.onCreate(db);
        }
    }

    /**
     * The writable database, or null before init or when it cannot be opened.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            return null;
        }
        // Open failures come back as null, and callers treat null as "do nothing".
        try {
            return helper.getWritableDatabase();
        } catch (Exception e) {
            if (LogX.isDebugging()) {
                LogX.log("StorageManager", "open database fail", e);
            }
            return null;
        }
    }
}
