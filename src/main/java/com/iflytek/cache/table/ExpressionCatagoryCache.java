/*
 * Stores expression category records in a SQLite table with key, resid and update_time columns,
 * using the shared CacheTable helpers. Callers insert single entries or batches, delete by key,
 * and query all rows that share a key. Each public insert, delete and query holds the lock object
 * passed to the constructor, so every table on the same database should get the same object. The
 * table is created and dropped by the overridden onCreateTable and dropTable, not through
 * getCreateTableSql and getDropTableSql, which return null. Rows pass to and from CacheTable
 * through toContentValues and fromCursor.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.iflytek.cache.entity.CacheData;
import com.iflytek.cache.entity.ExpressionCatagoryData;

import java.util.ArrayList;

/**
 * 缓存表-表情分类信息</br>
 * 
 */
public class ExpressionCatagoryCache extends CacheTable<CacheData>
{
    public ExpressionCatagoryCache(Object locker)
    {
        super(locker);
    }

    /**
     * 插入一条表情分类信息</br>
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
            insertRow(entry, "expression_catagory_table");
        }
    }

    /**
     * 插入一组表情分类信息</br>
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
            // Each nested insertData call enters the same monitor again, which Java allows. The
            // endTransaction in the finally block rolls back every row unless the loop finished
            // and setTransactionSuccessful ran.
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
     * 删除一条表情分类信息</br>
     * 
     * @param key
     * @return
     */
    public int deleteData(String key)
    {
        synchronized (lock)
        {
            if (null == key)
            {
                return 0;
            }
            // key has no unique constraint, so every row with this key is removed and the returned
            // count can be more than one.
            return deleteRows("key = ?", new String[] { key }, "expression_catagory_table");
        }
    }

    /**
     * 删除一条表情分类信息</br>
     * 
     * @param data
     * @return
     */
    public int deleteData(ExpressionCatagoryData data)
    {
        synchronized (lock)
        {
            if (null == data)
            {
                return 0;
            }
            // Only the key is used for matching, so every other row with the same key is deleted
            // as well.
            return deleteData(data.getKey());
        }
    }

    /**
     * 查询一条表情分类信息</br>
     * 
     * @param key
     * @return
     */
    public ArrayList<CacheData> queryData(String key)
    {
        synchronized (lock)
        {
            if (null == key)
            {
                return null;
            }
            // Returns a list because several rows can share a key. A null key returns null, not an
            // empty list.
            return queryList("key = ?", new String[] { key }, null, "expression_catagory_table");
        }
    }

    public int getSize()
    {
        return getTableSize("expression_catagory_table");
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
            db.execSQL("CREATE TABLE IF NOT EXISTS expression_catagory_table ( "
                    + "id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, " + "key TEXT, resid TEXT,"
                    + "update_time INTEGER " + ")");
            // Reached only when execSQL returns normally. A SQLiteException is swallowed and
            // leaves the flag as it was.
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
                database.execSQL("DROP TABLE IF EXISTS expression_catagory_table");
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
            // update_time is stamped from the current clock when the entry is converted; it is not
            // taken from the entity.
            values.put("update_time", Long.valueOf(System.currentTimeMillis()));
            // Every CacheData given to this table must be an ExpressionCatagoryData, or this cast
            // throws ClassCastException.
            ExpressionCatagoryData expData = (ExpressionCatagoryData) data;
            values.put("key", expData.getKey());
            values.put("resid", expData.getResId());
        }
        return values;
    }

    @Override
    protected final CacheData fromCursor(Cursor cursor, String table)
    {
        ExpressionCatagoryData data = null;
        if (null != cursor)
        {
            data = new ExpressionCatagoryData();
            // Only key and resid are read back; id and update_time stay in the table.
            data.setKey(cursor.getString(cursor.getColumnIndexOrThrow("key")));
            data.setResId(cursor.getString(cursor.getColumnIndexOrThrow("resid")));
        }
        return data;
    }

}
