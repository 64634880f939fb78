/*
 * Stores permission records in a database seeded from a bundled asset. initDatabase builds the app
 * data path, copies config/permission.db from assets into databases/ when the file is missing or
 * the stored version differs, then opens it. loadPermissions and insertPermission check
 * openDatabase first and return null or -1 when it fails. recordToValues and cursorToRecord map
 * the same seven columns of the permission table, and the superclass hooks toContentValues and
 * fromCursor delegate to them. The copied version number is kept in PermissionSettings.
 */
package app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.AssetHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class PermissionDatabase extends SqlDatabaseHelper {
    private PermissionSettings settings;
    /**
     * Asset database version; raising it makes copyDatabase replace the existing file on the next
     * initDatabase.
     */
    private static final int DATA_VERSION = 2;
    private static final String CONFIG_PATH = "config/permission.db";
    private static final String DATABASE_NAME = "permission.db";
    /**
     * Set only by initDatabase, so copyDatabase can use it only after that call has filled it in.
     */
    private String dataDir;

    /**
     * Hook used by the superclass insert; the cast assumes only PermissionRecord objects are
     * passed in.
     */
    @Override
    protected ContentValues toContentValues(Object o) {
        return recordToValues((PermissionRecord) o);
    }

    @Override
    protected Object fromCursor(Cursor cursor) {
        return cursorToRecord(cursor);
    }

    PermissionDatabase(Context context) {
        super(context, DATABASE_NAME);
        settings = new PermissionSettings(context);
    }

    public void initDatabase(){
        // Must be set before copyDatabase, which builds its path from it, e.g. package com.example
        // gives /data/data/com.example/databases/permission.db.
        dataDir = "/data/data/" + context.getPackageName();
        copyDatabase(context);
        openDatabase(context);
    }

    /**
     * Returns null for a null record; the column names must match those read in cursorToRecord.
     */
    protected ContentValues recordToValues(PermissionRecord record) {
        ContentValues contentValues = null;
        if (record != null) {
            contentValues = new ContentValues();
            contentValues.put("appid", record.appId);
            contentValues.put("appname", record.appName);
            contentValues.put("pkgname", record.packageName);
            contentValues.put("appkey", record.appKey);
            contentValues.put("version", record.version);
            contentValues.put("priority", record.priority);
            contentValues.put("info", record.info);
        }
        return contentValues;
    }

    /**
     * getColumnIndexOrThrow throws if a column is absent, so the table must contain all seven
     * columns.
     */
    protected PermissionRecord cursorToRecord(Cursor cursor) {
        PermissionRecord permission = null;
        if (cursor != null) {
            permission = new PermissionRecord();
            permission.appId = cursor.getString(cursor.getColumnIndexOrThrow("appid"));
            permission.appName = cursor.getString(cursor.getColumnIndexOrThrow("appname"));
            permission.packageName = cursor.getString(cursor.getColumnIndexOrThrow("pkgname"));
            permission.appKey = cursor.getString(cursor.getColumnIndexOrThrow("appkey"));
            permission.version = cursor.getString(cursor.getColumnIndexOrThrow("version"));
            permission.priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority"));
            permission.info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
        }
        return permission;
    }

    /**
     * Copy failures are logged and swallowed, so initDatabase still goes on to open whatever file
     * exists.
     */
    private void copyDatabase(Context context) {
        if (context == null) {
            if (Logging.isDebugLogging()) {
                Logging.i("PermissionDatabase", "copyDataBase context is empty");
            }
            return;
        }
        String dbDir = this.dataDir + "/databases/";
        File internalDb = new File(dbDir);
        if (!internalDb.exists()) {
            internalDb.mkdirs();
        }
        String dbPath = dbDir + "permission.db";
        File file = new File(dbPath);
        // Copies when the file is missing or the stored version differs. A fresh install reads the
        // default 0, which differs from 2, so the asset is copied.
        if (!file.exists() || this.settings.getSetting2("PermissionSettings.KEY_DB_VERSION") != DATA_VERSION) {
            this.settings.setSetting2("PermissionSettings.KEY_DB_VERSION", DATA_VERSION);
        } else {
            return;
        }
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = AssetHelper.open(context.getAssets(), CONFIG_PATH);

            // An existing file is deleted and recreated empty before the asset bytes are written.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);

            // Copies in 8192-byte chunks until read returns 0 or -1.
            byte[] buffer = new byte[8192];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        Logging.e("PermissionDatabase", "copyDataBase | close fileOutputStream error", e);
                    }
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    if (Logging.isDebugLogging()) {
                        Logging.e("PermissionDatabase", "copyDataBase | close inputStream error", e2);
                    }
                }
            }
        } catch (Exception e3) {
            if (Logging.isDebugLogging()) {
                Logging.e("PermissionDatabase", "", e3);
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e4) {
                    if (Logging.isDebugLogging()) {
                        Logging.e("PermissionDatabase", "copyDataBase | close fileOutputStream error", e4);
                    }
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e5) {
                    if (Logging.isDebugLogging()) {
                        Logging.e("PermissionDatabase", "copyDataBase | close inputStream error", e5);
                    }
                }
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e6) {
                    if (Logging.isDebugLogging()) {
                        Logging.e("PermissionDatabase", "copyDataBase | close fileOutputStream error", e6);
                    }
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e7) {
                    if (Logging.isDebugLogging()) {
                        Logging.e("PermissionDatabase", "copyDataBase | close inputStream error", e7);
                    }
                }
            }
            throw th;
        }
    }

    /**
     * 查询所有权限记录
     */
    public List<PermissionRecord> loadPermissions(){
        // Returns null when the database cannot be opened; otherwise returns all rows of the
        // permission table.
        if (!openDatabase(context)) {
            return null;
        }
        return (ArrayList) queryAll("permission");
    }

    /**
     * 插入一条权限记录
     */
    public int insertPermission(PermissionRecord permissionRecord){
        // Returns -1 for a null record or for a database that cannot be opened; otherwise returns
        // the insert result narrowed to int.
        int result = -1;
        if (permissionRecord == null) {
            if (Logging.isDebugLogging()) {
                Logging.i("PermissionDatabase", "insert permission info is empty");
            }
            return result;
        }
        if (!openDatabase(context)) {
            return result;
        }
        return (int) insert(permissionRecord, "permission");
    }

}
