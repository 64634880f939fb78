/*
 * Caches toast records in a SQLite table keyed by a type column, with light, timestamp, toast and
 * expire_time text fields and an update_time stamp. It follows the same pattern as the other cache
 * tables. Every public insert, delete and query holds the lock passed to the constructor, and
 * batch inserts run in one transaction. Rows are mapped through toContentValues and fromCursor.
 * The table is created and removed in the overridden onCreateTable and dropTable, because
 * getCreateTableSql and getDropTableSql return null.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.iflytek.cache.entity.CacheData;
import com.iflytek.cache.entity.GetToastData;

import java.util.ArrayList;

/**
 * 缓存表-提示信息</br>
 * 
 */
public class GetToastCache extends CacheTable<CacheData>
{
    public GetToastCache(Object locker)
    {
        super(locker);
    }

    /**
     * 插入一条提示信息</br>
     * 
     * @param entry
     */
    public void insertData(CacheData entry)
    {
        synchronized (lock)
        {
            if (null == entry)
            {
                return;
            }
            insertRow(entry, "get_toast_table");
        }
    }

    /**
     * 插入一组提示信息</br>
     * 
     * @param dataList
     */
    public void insertData(ArrayList<CacheData> dataList)
    {
        synchronized (lock)
        {
            if (null == dataList || dataList.isEmpty())
            {
                return;
            }
            // Each single insert enters the held monitor again. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction discards the whole batch.
            database.beginTransaction();
            try
            {
                for (CacheData entry : dataList)
                {
                    insertData(entry);
                }
                database.setTransactionSuccessful();
            }
            finally
            {
                database.endTransaction();
            }
        }
    }

    /**
     * 删除一条信息</br>
     * 
     * @param type
     * @return
     */
    public int deleteData(String type)
    {
        synchronized (lock)
        {
            if (null == type)
            {
                return 0;
            }
            // Removes every row whose type matches, because type is not unique.
            return deleteRows("type = ?", new String[] { type }, "get_toast_table");
        }
    }

    /**
     * 删除一条信息</br>
     * 
     * @param data
     * @return
     */
    public int deleteData(GetToastData data)
    {
        synchronized (lock)
        {
            if (null == data)
            {
                return 0;
            }
            // The entity's light type is what fills the type column, so deleting one entity
            // removes all rows of that light type.
            return deleteData(data.getLightType());
        }
    }

    /**
     * 查询一条信息</br>
     * 
     * @param stype
     * @return
     */
    public ArrayList<CacheData> queryData(String stype)
    {
        synchronized (lock)
        {
            if (null == stype)
            {
                return null;
            }
            // A null type returns null. Use the no-argument overload to read every row.
            return queryList("type = ?", new String[] { stype }, null, "get_toast_table");
        }
    }

    public ArrayList<CacheData> queryData()
    {
        synchronized (lock)
        {
            // A null selection and null arguments select the whole table.
            return queryList(null, null, null, "get_toast_table");
        }
    }

    public int getSize()
    {
        return getTableSize("get_toast_table");
    }

    @Override
    public void onCreateTable(SQLiteDatabase db)
    {
        if (db == null || !db.isOpen())
        {
            return;
        }
        try
        {
            db.execSQL("CREATE TABLE IF NOT EXISTS get_toast_table ( "
                    + "id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, "
                    + "type TEXT, light TEXT, timestamp TEXT, toast TEXT,"
                    + "expire_time TEXT,light_time TEXT,close_time TEXT,request_time TEXT, " + "update_time INTEGER " + ")");
            // Reached only when execSQL returns normally. A SQLiteException is swallowed and
            // leaves the flag unchanged.
            tableCreated = true;
        }
        catch (SQLiteException e)
        {
            
        }
    }

    @Override
    public void dropTable()
    {
        if (isDatabaseOpen())
        {
            try
            {
                database.execSQL("DROP TABLE IF EXISTS get_toast_table");
            }
            catch (android.database.sqlite.SQLiteException e)
            {
            }
        }
    }

    @Override
    protected final String getCreateTableSql()
    {
        return null;
    }

    @Override
    protected final String getDropTableSql()
    {
        return null;
    }

    @Override
    protected final ContentValues toContentValues(CacheData data, String table)
    {
        ContentValues values = null;
        if (null != data)
        {
            values = new ContentValues();
            // update_time records when the row was converted, separate from the entity's own
            // timestamp and expire_time strings.
            values.put("update_time", Long.valueOf(System.currentTimeMillis()));
            // Every entry given to this table must be a GetToastData, or the cast throws.
            GetToastData expData = (GetToastData) data;
            // getLightType fills the type column, which is the column the type-based delete and
            // query filter on.
            values.put("type", expData.getLightType());
            values.put("light", expData.getLight());
            values.put("timestamp", expData.getTimeStamp());
            values.put("toast", expData.getToast());
            values.put("expire_time", expData.getExpireTime());
        }
        return values;
    }

    @Override
    protected final CacheData fromCursor(Cursor cursor, String table)
    {
        GetToastData data = null;
        if (null != cursor)
        {
            data = new GetToastData();
            // Reads back the same five fields that toContentValues writes. id and update_time are
            // not copied into the entity.
            data.setLightType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
            data.setLight(cursor.getString(cursor.getColumnIndexOrThrow("light")));
            data.setTimeStamp(cursor.getString(cursor.getColumnIndexOrThrow("timestamp")));
            data.setToast(cursor.getString(cursor.getColumnIndexOrThrow("toast")));
            data.setExpireTime(cursor.getString(cursor.getColumnIndexOrThrow("expire_time")));
        }
        return data;
    }

}
