package app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens "monitor_log.db" at version 1 and owns the "mt" table.
 */
public class MonitorDatabaseHelper extends SQLiteOpenHelper {

    private Context context;
    private MonitorLogTable monitorTable;
    private volatile boolean ready;

    public MonitorDatabaseHelper(Context context) {
        super(context, "monitor_log.db", null, 1);
        this.context = context;
        ensureOpen();
    }

    private void ensureOpen() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (monitorTable == null) {
                initTable(db);
            }
            ready = true;
        } catch (Exception e) {
            ready = false;
        }
    }

    private void initTable(SQLiteDatabase db) {
        monitorTable = new MonitorLogTable(db);
        monitorTable.createTable();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MonitorLogTable.dropTable(db);
    }

    @Override
    public synchronized void close() {
        super.close();
        monitorTable = null;
        ready = false;
    }

    /**
     * Only type 17 maps to a dao; any other type gets null.
     */
    public LogDao getDao(int type) {
        if (!ready) {
            ensureOpen();
        }
        switch (type) {
            case 17:
                return monitorTable;
            default:
                return null;
        }
    }
}
