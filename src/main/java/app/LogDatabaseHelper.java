package app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens "lg.db" at version 2 and owns the "tl" and "bl" tables plus a lazily created channel
 * table.
 */
public class LogDatabaseHelper extends SQLiteOpenHelper {

    private Context context;
    private LogTable logTable;
    private BlobLogTable blobTable;
    private ChannelLogTable channelTable;
    private volatile boolean ready;

    public LogDatabaseHelper(Context context) {
        super(context, "lg.db", null, 2);
        this.context = context;
        ensureReady();
    }

    private void ensureReady() {
        SQLiteDatabase db = null;
        try {
            // Opening may throw; ready then stays false and a later getLogDao tries again.
            db = getWritableDatabase();
            if (logTable == null || blobTable == null) {
                initTables(db);
            }
            ready = true;
        } catch (Exception e) {
            ready = false;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh database removes the "log.db" file.
        context.deleteDatabase("log.db");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On downgrade both tables are dropped; onOpen then recreates them empty.
        LogTable.dropTable(db);
        BlobLogTable.dropTable2(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Tables are rebuilt on every open so the daos are bound to the current database object.
        initTables(db);
    }

    private void initTables(SQLiteDatabase db) {
        logTable = new LogTable(db);
        logTable.createTable();
        blobTable = new BlobLogTable(db);
        blobTable.createTable();
    }

    @Override
    public synchronized void close() {
        super.close();
        // The daos are cleared so that getLogDao and getChannelDao reopen.
        logTable = null;
        channelTable = null;
        blobTable = null;
        ready = false;
    }

    public LogDao getLogDao(boolean isBlob) {
        if (!ready) {
            ensureReady();
        }
        // May return null if opening failed again.
        return isBlob ? blobTable : logTable;
    }

    public ChannelLogDao getChannelDao() {
        if (channelTable != null) {
            return channelTable;
        }
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            channelTable = new ChannelLogTable(db);
            channelTable.createTable();
        } catch (Exception e) {
            // On failure null is returned and the next call retries.
            channelTable = null;
        }
        return channelTable;
    }
}
