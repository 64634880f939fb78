package com.iflytek.statssdk.storage.local.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ParamConf;
import com.iflytek.statssdk.storage.local.StorageManager;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last near-line configs the server sent, one serialized ParamConf per row, so they can
 * be applied again at the next start.
 */
public final class ConfigStorage implements StorageManager.Table {

    /**
     * Put into the SQL text as is, so it must be a plain table name.
     */
    private final String table;

    public ConfigStorage(String table) {
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run on every open and again at register.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB)");
    }

    /** The stored configs in saving order; empty when there are none or the table can't be read. */
    public List<ActiveProtos$ParamConf> getConfigs() {
        List<ActiveProtos$ParamConf> configs = new ArrayList<ActiveProtos$ParamConf>();
        SQLiteDatabase db = StorageManager.getInstance().getDatabase();
        if (db == null) {
            return configs;
        }
        Cursor cursor = null;
        try {
            // AUTOINCREMENT keeps _id rising, so ordering by it returns configs in the order they
            // were saved.
            cursor = db.query(table, new String[] {"data"}, null, null, null, null, "_id");
            while (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(0);
                if (data != null) {
                    // A blob that fails to parse ends the whole read through the catch; configs
                    // parsed before it are still returned.
                    configs.add(ActiveProtos$ParamConf.parseFrom(data));
                }
            }
        } catch (Exception e) {
            if (LogX.isDebugging()) {
                LogX.log("ConfigStorage", "read configs fail", e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return configs;
    }

    /**
     * Appends rows; earlier configs stay until clear(). A null list is ignored.
     */
    public void save(List<ActiveProtos$ParamConf> configs) {
        SQLiteDatabase db = StorageManager.getInstance().getDatabase();
        if (db == null || configs == null) {
            return;
        }
        try {
            // An exception inside the loop rolls back every insert of this call.
            db.beginTransaction();
            for (ActiveProtos$ParamConf config : configs) {
                ContentValues values = new ContentValues();
                values.put("data", MessageNano.toByteArray(config));
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (LogX.isDebugging()) {
                LogX.log("ConfigStorage", "save configs fail", e);
            }
        } finally {
            // Kept in its own try so a failure to end the transaction never escapes save.
            try {
                db.endTransaction();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes every row; the table itself stays.
     */
    public void clear() {
        SQLiteDatabase db = StorageManager.getInstance().getDatabase();
        if (db == null) {
            return;
        }
        try {
            db.delete(table, null, null);
        } catch (Exception e) {
            if (LogX.isDebugging()) {
                LogX.log("ConfigStorage", "clear configs fail", e);
            }
        }
    }
}
