/*
 * Stores download tasks as rows of one SQLite table through CommonDatabase, mapping each
 * DownloadInfo to and from a row. Every public method is synchronized and first calls ensureTable.
 * ensureTable opens the database through the base class and creates the table the first time that
 * succeeds. Writes are built by obtainContentValues. Reads go through obtainDBObject, which turns
 * the current cursor row back into a DownloadInfo. When the table cannot be made ready, queries
 * return null and writes return -1.
 */
package com.iflytek.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.iflytek.util.system.CommonDatabase;

import java.util.ArrayList;

/**
 * 下载任务数据库的帮助类.
 */
public class DownloadTaskDatabase extends CommonDatabase<DownloadInfo>
{

    /**
     * Name of the database file handed to the base class. Changing it opens a different file, and
     * tasks already stored stay in the old one.
     */
    private static final String DATABASE_NAME              = "donwload_task.db";

    /**
     * These column names are shared by the CREATE statement, obtainContentValues and
     * obtainDBObject. Because the table is created with IF NOT EXISTS, a table already on the
     * device keeps its old columns if any name here changes.
     */
    public static final String  COLUMN_ID                  = "id";
    public static final String  COLUMN_TYPE                = "type";
    public static final String  COLUMN_TITLE               = "title";
    public static final String  COLUMN_URL                 = "url";
    public static final String  COLUMN_FILE_PATH           = "file_path";
    public static final String  COLUMN_SPECIFIED_PATH      = "specified_path";
    public static final String  COLUMN_MIME_TYPE           = "mime_type";
    public static final String  COLUMN_STATE               = "status";
    public static final String  COLUMN_ERROR_CODE          = "error_code";
    public static final String  COLUMN_TOTAL_LENGTH        = "total_length";
    public static final String  COLUMN_CURRENT_LENGTH      = "current_length";
    public static final String  COLUMN_VISIBILITY          = "visibility";
    public static final String  COLUMN_ETAG                = "etag";
    public static final String  COLUMN_RETRY_CNT           = "retry_cnt";
    public static final String  COLUMN_FLAG_FOREGROUND     = "foreground";
    public static final String  COLUMN_FLAG_RANGE          = "range";
    public static final String  COLUMN_FLAG_COVER          = "cover";
    public static final String  COLUMN_DELETE_DB           = "delete_db";
    public static final String  COLUMN_ADDITIONAL_INFO     = "additional_info";

    /**
     * Every query and write in this class targets this table. A changed schema only takes effect
     * under a table name that does not exist yet, since CREATE TABLE IF NOT EXISTS leaves an
     * existing table as it is.
     */
    public static final String  TABLE_NAME_TASK            = "DownloadTask3";

    /**
     * Becomes true once createTable succeeds and never resets. After that, ensureTable still calls
     * open but skips createTable.
     */
    private boolean             tableCreated;

    /**
     * @see CommonDatabase#CommonDatabase(Context, String)
     */
    public DownloadTaskDatabase(Context c)
    {
        super(c, DATABASE_NAME);

        // Creating the table here is not required to succeed, because every public method calls
        // ensureTable again before touching the table.
        ensureTable(c);
    }

    /**
     * 建表.
     * 
     * @param c
     *        context.
     * @return true, 表创建成功; false, 否则
     */
    private boolean ensureTable(Context c)
    {
        // Called on every public operation, so a database that failed to open earlier is retried
        // on the next call.
        if (open(c))
        {
            // The url column is NOT NULL, so inserting a DownloadInfo whose mUrl is null makes the
            // insert fail.
            String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_TASK
                                              + " ( " + COLUMN_ID + " INTEGER " + "DEFAULT '1"
                                              + "' PRIMARY KEY AUTOINCREMENT, " + COLUMN_TYPE + " INTEGER, "
                                              + COLUMN_URL + " TEXT NOT NULL, " + COLUMN_TITLE + " TEXT, "
                                              + COLUMN_RETRY_CNT + " INTEGER, " + COLUMN_SPECIFIED_PATH + " TEXT, " + COLUMN_FILE_PATH + " TEXT, "
                                              + COLUMN_MIME_TYPE + " TEXT, " + COLUMN_STATE + " INTEGER, "
                                              + COLUMN_ERROR_CODE + " INTEGER, " + COLUMN_TOTAL_LENGTH + " INTEGER, "
                                              + COLUMN_CURRENT_LENGTH + " INTEGER, " + COLUMN_VISIBILITY + " INTEGER, "
                                              + COLUMN_FLAG_FOREGROUND + " INTEGER, " + COLUMN_DELETE_DB
                                              + " INTEGER, " + COLUMN_FLAG_COVER + " INTEGER, "
                                              + COLUMN_FLAG_RANGE + " INTEGER, " + COLUMN_ETAG + " TEXT, "
                                              + COLUMN_ADDITIONAL_INFO + " TEXT)";

            // createTable is attempted only until it first succeeds. A failed attempt leaves
            // tableCreated false, and the next call tries again.
            if (!tableCreated && createTable(SQL_CREATE_TABLE))
            {
                tableCreated = true;
            }

            // This can be false even when open succeeded, if table creation has never succeeded on
            // this instance. Callers then return null or -1.
            return tableCreated;

        }
        else
        {
            return false;
        }
    }

    /**
     * 根据下载任务源建ContentValues对象.
     * 
     * @param info
     *        下载任务源
     * @return ContentValues对象
     */
    @Override
    protected ContentValues obtainContentValues(DownloadInfo info)
    {

        // A null info gives null instead of a ContentValues.
        if (null != info)
        {
            ContentValues value = new ContentValues();
            value.put(COLUMN_TYPE, info.mType);
            value.put(COLUMN_URL, info.mUrl);
            value.put(COLUMN_FILE_PATH, info.mFilePath);
            value.put(COLUMN_SPECIFIED_PATH, info.mSpecifiedPath);
            value.put(COLUMN_MIME_TYPE, info.mMimeType);
            value.put(COLUMN_STATE, info.mStatus);
            value.put(COLUMN_ERROR_CODE, info.mErrorCode);
            value.put(COLUMN_TOTAL_LENGTH, info.mTotalBytes);
            value.put(COLUMN_CURRENT_LENGTH, info.mCurrentBytes);
            value.put(COLUMN_VISIBILITY, info.mVisibility);
            value.put(COLUMN_ETAG, info.mETag);
            value.put(COLUMN_TITLE, info.mTitle);
            value.put(COLUMN_FLAG_RANGE, info.mRange);
            value.put(COLUMN_DELETE_DB, info.mDeleteDB);
            value.put(COLUMN_RETRY_CNT, info.mRetryCnt);
            // mRedirectUrl is written to the additional_info column. obtainDBObject reads that
            // column back and passes it as the last constructor argument.
            value.put(COLUMN_ADDITIONAL_INFO, info.mRedirectUrl);

            value.put(COLUMN_DELETE_DB, info.mDeleteDB);
            // obtainDBObject turns these flag columns back into booleans by testing for exactly 1,
            // so any other stored value reads as false.
            value.put(COLUMN_FLAG_COVER, info.mCover);
            value.put(COLUMN_FLAG_FOREGROUND, info.mForeground);
            value.put(COLUMN_SPECIFIED_PATH, info.mSpecifiedPath);
            return value;
        }
        else
        {
            return null;
        }
    }


    /**
     * 根据url查询下载任务.
     * 
     * @param url
     *        the url of the task. 
     * @return DownloadInfo, if exists; null, otherwise.
     */
    public synchronized DownloadInfo queryByUrl(String url)
    {
        DownloadInfo info = null;
        // A null or empty url returns null without opening the database.
        if (TextUtils.isEmpty(url))
        {
            // DO NOTHING!
        }
        else if (ensureTable(mContext))
        {
            // The url is passed as a bound argument, not joined into the SQL, so quotes in it need
            // no escaping.
            Cursor cursor = mDatabase
                    .query(TABLE_NAME_TASK, null, COLUMN_URL + "=?", new String[] { url }, null, null, null);
            // The first row that maps to a non-null DownloadInfo is returned. obtainDBObject
            // returns null only for a null cursor, so in practice this is the first matching row.
            if (null != cursor && cursor.moveToFirst())
            {
                do
                {
                    info = obtainDBObject(cursor);
                    if (null != info)
                    {
                        break;
                    }
                } while (cursor.moveToNext());
                // The cursor is closed on both the found and not-found paths.
                cursor.close();
            }
            else
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                info = null;
            }
        }

        return info;
    }

    /**
     * 根据任务类型查询所有下载任务.
     * 
     * @param type
     *        the task type.
     * @return a list of the tasks whose type is the given one; null, if there is none.
     * @see DownloadInfo#mType
     */
    public synchronized ArrayList<DownloadInfo> queryByType(int type)
    {
        // With no matching rows the result is null, not an empty list, so callers must check for
        // null.
        ArrayList<DownloadInfo> list = null;
        if (ensureTable(mContext))
        {
            // The int type is bound as its decimal text; for example, type 2 becomes "2" in the
            // selection arguments.
            Cursor cursor = mDatabase.query(TABLE_NAME_TASK, null, COLUMN_TYPE + "=?", new String[] { String
                    .valueOf(type) }, null, null, null);
            if (null != cursor && cursor.moveToFirst())
            {
                do
                {
                    DownloadInfo info = obtainDBObject(cursor);
                    if (null != info)
                    {
                        if (null == list)
                        {
                            list = new ArrayList<DownloadInfo>();
                        }
                        list.add(info);
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
            else
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                list = null;
            }
        }
        return list;
    }

    /**
     * 根据任务id查询下载任务.
     * 
     * @param id
     *        the id of the task.
     * @return DownloadInfo, if found; null, otherwise.
     */
    public synchronized DownloadInfo queryById(long id)
    {
        // Delegates to the base class's queryById for this table. Gives null when the table is not
        // ready.
        return ensureTable(mContext) ? queryById(id, TABLE_NAME_TASK) : null;
    }

    /**
     * 查询数据库中所有任务
     * 
     * @return ArrayList<DownloadInfo> DownloadTasks data;
     */
    public synchronized ArrayList<DownloadInfo> queryAll()
    {
        // Delegates to the base class's queryAll for this table. Gives null when the table is not
        // ready.
        return ensureTable(mContext) ? queryAll(TABLE_NAME_TASK) : null;
    }

    /**
     * 根据DownloadInfo 更新数据表
     * 
     * @param info
     * 
     */
    public synchronized int update(DownloadInfo info)
    {
        // The row to update is chosen by info.mId. info must be non-null, because mId is read
        // before the base update runs.
        return ensureTable(mContext) ? update(info, info.mId, TABLE_NAME_TASK) : -1;
    }

    /**
     * 删除数据表中指定id 的列
     * 
     * @param id
     */
    public synchronized int delete(long id)
    {
        // Gives -1 when the table is not ready. Otherwise returns the base class's delete result
        // for this id.
        return ensureTable(mContext) ? delete(id, TABLE_NAME_TASK) : -1;
    }

    /**
     * 删除数据表所有DownloadTask 列
     */
    public synchronized int deleteAll()
    {
        // Gives -1 when the table is not ready. Otherwise returns the base class's deleteAll
        // result for this table.
        return ensureTable(mContext) ? deleteAll(TABLE_NAME_TASK) : -1;
    }

    /**
     * 根据数据源添加数据.
     * 
     * @param info
     *        the data source.
     * @return the ID of the inserted column; -1, if error occurs.
     */
    public synchronized long insert(DownloadInfo info)
    {
        // Gives -1 when the table is not ready. Otherwise returns the row id from the base class's
        // insert.
        return ensureTable(mContext) ? insert(info, TABLE_NAME_TASK) : -1;
    }

    /**
     * Reads the row the cursor currently points at, without moving the cursor.
     * getColumnIndexOrThrow throws IllegalArgumentException if any of these columns is missing
     * from the table.
     */
    @Override
    protected DownloadInfo obtainDBObject(Cursor cursor)
    {
        if (null != cursor)
        {
            DownloadInfo info = null;
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID));
            int type = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TYPE));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE));
            String url = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URL));
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FILE_PATH));
            String specificedPath = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SPECIFIED_PATH));

            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MIME_TYPE));

            int status = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STATE));

            int errorCode = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ERROR_CODE));

            // Lengths are read back as the longs they are stored as, so sizes above 2 GiB stay whole.
            long totalLength = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_LENGTH));
            long currentLength = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CURRENT_LENGTH));

            // SQL NULL reads as 0 through getInt, so a flag column that was never written comes
            // back false.
            boolean visibility = 1 == cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_VISIBILITY));

            String etag = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ETAG));

            int retryCnt = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_RETRY_CNT));

            boolean foreground = 1 == cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FLAG_FOREGROUND));
            boolean range = 1 == cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FLAG_RANGE));
            boolean cover = 1 == cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FLAG_COVER));
            boolean deleteDB = 1 == cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DELETE_DB));

            // This column holds what obtainContentValues wrote from mRedirectUrl.
            String addInfo = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ADDITIONAL_INFO));

            // Arguments follow the constructor's order; the column order of the table plays no
            // part here.
            info = new DownloadInfo(id, type, title, url, filePath, specificedPath, mimeType, status,
                    errorCode, totalLength, currentLength, visibility, etag, retryCnt,
                    foreground, range, cover, deleteDB, addInfo);
            return info;
        }
        else
        {
            return null;
        }
    }
}
