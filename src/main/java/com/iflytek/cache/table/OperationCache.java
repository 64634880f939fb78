/*
 * Persists operation items in a SQLite table. The scalar fields (title, summary, highlight, type,
 * time) are plain columns, and the sub-items are serialized into a BLOB by
 * OperationDataItem.writeSubItems and restored by readSubItems. Unlike the two tables above, this
 * one gives its schema to the CacheTable base through getCreateTableSql and getDropTableSql. The
 * list insert replaces the whole table inside one transaction, while update matches rows by both
 * id and time. Only the list insert and the list update take the shared lock; the single-item
 * methods call the base helpers directly.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.iflytek.business.operation.entity.OperationDataItem;

import java.util.ArrayList;

/**
 * 活动缓存表</br>
 * 
 */
public class OperationCache extends CacheTable<OperationDataItem>
{
    public OperationCache(Object locker)
    {
        super(locker);
    }

    @Override
    protected final String getCreateTableSql()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("operation_data_table");
        sb.append(" ( ");
        sb.append("id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, ");
        sb.append("title TEXT, ");
        sb.append("summary TEXT, ");
        sb.append("highlight INTEGER, ");
        sb.append("type INTEGER, ");
        sb.append("time INTEGER, ");
        sb.append("item BLOB ");
        sb.append(")");
        return sb.toString();
    }

    @Override
    protected final String getDropTableSql()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE IF EXISTS ");
        sb.append("operation_data_table");
        return sb.toString();
    }

    @Override
    protected final ContentValues toContentValues(OperationDataItem dataItem, String table)
    {
        ContentValues values = null;
        if (null == dataItem)
        {
            return values;
        }
        values = new ContentValues();
        values.put("title", dataItem.getTitle());
        values.put("summary", dataItem.getSummary());
        // The Boolean is bound as the integer 1 or 0, which is why fromCursor treats only 1 as
        // highlighted.
        values.put("highlight", Boolean.valueOf(dataItem.isHighLight()));
        values.put("type", Integer.valueOf(dataItem.getType()));
        values.put("time", Long.valueOf(dataItem.getTime()));
        // Sub-items are not separate rows. Each item stores them as one serialized BLOB, so their
        // format belongs to OperationDataItem.
        byte[] data = OperationDataItem.writeSubItems(dataItem.getSubItem());
        values.put("item", data);
        return values;
    }

    @Override
    protected final OperationDataItem fromCursor(Cursor cursor, String table)
    {
        OperationDataItem dataItem = null;
        if (null == cursor)
        {
            return dataItem;
        }
        dataItem = new OperationDataItem();
        // The autoincrement id is copied back so that a later update can target this exact row.
        dataItem.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        dataItem.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        dataItem.setSummary(cursor.getString(cursor.getColumnIndexOrThrow("summary")));
        int iHighLight = cursor.getInt(cursor.getColumnIndexOrThrow("highlight"));
        dataItem.setHighLight(iHighLight == 1);
        dataItem.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        dataItem.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
        byte[] subItems = cursor.getBlob(cursor.getColumnIndexOrThrow("item"));
        dataItem.setSubItem(OperationDataItem.readSubItems(subItems));
        return dataItem;
    }

    /**
     * 获取所有活动信息</br>
     * 
     * @return
     */
    public ArrayList<OperationDataItem> queryAll()
    {
        return queryList(null, null, null, "operation_data_table");
    }

    /**
     * 删除所有活动信息</br>
     */
    public void delete()
    {
        deleteRows(null, null, "operation_data_table");
    }

    /**
     * 插入活动信息列表,先删除之前的活动信息</br>
     * 
     * @param dataList
     */
    public void insert(ArrayList<OperationDataItem> dataList)
    {
        synchronized (lock)
        {
            if (dataList == null || dataList.isEmpty())
            {
                return;
            }
            database.beginTransaction();
            try
            {
                ArrayList<OperationDataItem> beforeList = queryAll();
                if (beforeList != null && !beforeList.isEmpty())
                {
                    // 与旧数据比较，结果未被使用
                    for (OperationDataItem item : dataList)
                    {
                        for (OperationDataItem before : beforeList)
                        {
                            if (item.getType() == before.getType() && item.getTime() <= before.getTime())
                            {
                                break;
                            }
                        }
                    }
                }
                // queryAll, delete and the inserts all run on this thread inside the open
                // transaction. The wipe and the re-inserts therefore commit together or are all
                // rolled back.
                delete();
                // 清空后重新插入
                for (OperationDataItem dataItem : dataList)
                {
                    // Null entries are skipped instead of stopping the batch.
                    if (null != dataItem)
                    {
                        insertRow(dataItem, "operation_data_table");
                    }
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
     * 插入活动信息</br>
     * 
     * @param dataItem
     * @return
     */
    public long insert(OperationDataItem dataItem)
    {
        // Not synchronized. Returns whatever insertRow returns for the new row.
        return insertRow(dataItem, "operation_data_table");
    }

    /**
     * 更新活动信息</br>
     * 
     * @param dataItem
     * @return
     */
    public int update(OperationDataItem dataItem)
    {
        // Both id and time must match, so an item whose time changed since it was read updates
        // nothing. For id 5 and time 1000 the clause is "id = 5 AND time = 1000". A null item
        // throws NullPointerException here.
        String where = "id = " + dataItem.getId() + " AND time = " + dataItem.getTime();
        return updateRows(dataItem, where, null, "operation_data_table");
    }

    /**
     * 更新活动信息列表</br>
     * 
     * @param dataItems
     */
    public void update(ArrayList<OperationDataItem> dataItems)
    {
        synchronized (lock)
        {
            if (dataItems == null || dataItems.isEmpty())
            {
                return;
            }
            database.beginTransaction();
            try
            {
                for (OperationDataItem dataItem : dataItems)
                {
                    if (null != dataItem)
                    {
                        // Each call returns its own row count, but the counts are discarded. One
                        // exception rolls back every update in the batch.
                        update(dataItem);
                    }
                }
                database.setTransactionSuccessful();
            }
            finally
            {
                database.endTransaction();
            }
        }
    }
}
