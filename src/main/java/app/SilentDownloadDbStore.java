package app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The silent download requests waiting to run, kept in a small database so they survive a
 * restart (one row per url; the extra bundle as its JSON).
 */
public class SilentDownloadDbStore extends SQLiteOpenHelper {

    private static final String DB_NAME = "silent_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "silent_task";
    private static final String COL_URL = "url";
    private static final String COL_SAVE_DIR = "save_dir";
    private static final String COL_SAVE_NAME = "save_name";
    private static final String COL_TYPE = "type";
    private static final String COL_FLAG = "flag";
    private static final String COL_EXTRA = "extra";

    public SilentDownloadDbStore(Context context) {
        // The application context keeps this long-lived helper from holding on to an activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is the primary key, so a url can have only one stored row.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_URL + " TEXT PRIMARY KEY, " + COL_SAVE_DIR + " TEXT, "
                + COL_SAVE_NAME + " TEXT, " + COL_TYPE + " INTEGER, " + COL_FLAG + " INTEGER, " + COL_EXTRA
                + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored request. Raising DB_VERSION loses all pending
        // tasks.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void save(DownloadRequestInfo info) {
        ContentValues values = new ContentValues();
        values.put(COL_URL, info.getUrl());
        values.put(COL_SAVE_DIR, info.getSaveDirPath());
        values.put(COL_SAVE_NAME, info.getSaveName());
        values.put(COL_TYPE, info.getDownloadType());
        values.put(COL_FLAG, info.getDownloadFlag());
        DownloadExtraBundle extra = info.getExtraBundle();
        // No bundle is stored as SQL NULL, which loadAll reads back as a null extra.
        values.put(COL_EXTRA, extra != null ? extra.toJson().toString() : null);
        // Write errors are swallowed: the request is then not stored and the caller is not told.
        try {
            // CONFLICT_REPLACE means saving a url again overwrites its row instead of failing.
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLiteException e) {
            // kept in memory only
        }
    }

    public synchronized List<DownloadRequestInfo> loadAll() {
        List<DownloadRequestInfo> list = new ArrayList<>();
        Cursor cursor = null;
        // A database error or a missing column ends the scan early. The rows read before it are
        // still returned, and the list is never null.
        try {
            // No ordering is given, so the list comes back in whatever order the database returns.
            cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String extraJson = cursor.getString(cursor.getColumnIndexOrThrow(COL_EXTRA));
                DownloadExtraBundle extra = null;
                if (extraJson != null) {
                    extra = new DownloadExtraBundle();
                    extra.fromJson(extraJson);
                }
                list.add(new DownloadRequestInfo(cursor.getString(cursor.getColumnIndexOrThrow(COL_URL)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COL_SAVE_DIR)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COL_SAVE_NAME)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(COL_TYPE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(COL_FLAG)), extra));
            }
        } catch (SQLiteException | IllegalArgumentException e) {
            // what was read so far
        } finally {
            // Closed in finally, so an early end of the scan does not leak the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public synchronized void delete(String url) {
        try {
            // The url is a bound argument, so quotes or SQL in it are matched literally.
            getWritableDatabase().delete(TABLE, COL_URL + " = ?", new String[] {url});
        } catch (SQLiteException e) {
            // nothing stored
        }
    }

    public synchronized void deleteAll() {
        try {
            // A null where clause deletes every row.
            getWritableDatabase().delete(TABLE, null, null);
        } catch (SQLiteException e) {
            // nothing stored
        }
    }
}
