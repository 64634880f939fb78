/*
 * Stores recommended SMS items in SQLite, one table per category, named SmsRecommend followed by
 * the category id. Each public instance method is synchronized and first calls ensureTable, which
 * opens the database and creates that category's table when needed; it then runs the inherited
 * CommonDatabase operation on that table name. obtainContentValues and obtainDBObject convert
 * between SmsItem and rows. Rows whose valid_period is below a given time count as expired and can
 * be queried, tested for or deleted, and insert drops the oldest row once a table holds 1000 or
 * more.
 */
package com.iflytek.business.operation.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.iflytek.business.operation.entity.SmsItem;
import com.iflytek.util.system.CommonDatabase;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * @ClassName: SmsDatabase
 * @Description:推荐短信数据库管理者
 */
public class SmsDatabase extends CommonDatabase<SmsItem>
{
    
    /**
     * Private, so instances come only from getInstance; the database file is sms.db.
     */
    private SmsDatabase(Context context)
    {
        super(context, "sms.db");
    }
    
    /**
     * Caches each category's CREATE TABLE statement, built on first use; the cache belongs to the
     * instance and is not persisted.
     */
    private TreeMap<String, String> createTableSqls = new TreeMap<String, String>();
    
    private static SmsDatabase instance = null;
    
    /**
     * Creates the single instance on the first call with the context passed in; later calls return
     * it and ignore their context.
     */
    public static SmsDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SmsDatabase(context);
        }
        return instance;
    }
    
    /**
     * Returns false when the database cannot be opened; otherwise createTable runs on every call,
     * and CREATE TABLE IF NOT EXISTS leaves an existing table unchanged. The category id is
     * concatenated into the table name, so category 3 uses SmsRecommend3.
     */
    private boolean ensureTable(String catergoryId)
    {
        if (!open(mContext))
        {
            return false;
        }
        else if (!createTableSqls.containsKey(catergoryId))
        {
            String tableName = TableNames.TABLE_NAME_SMS + catergoryId;
            String sql = " CREATE TABLE IF NOT EXISTS " + tableName + " ( " + "id" + " "
                    + "INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT" + "  , " + "create_time"
                    + " " + "TEXT" + "  , " + "title" + " " + "TEXT" + "  , " + "content" + " "
                    + "TEXT" + "  , " + "class_id" + " " + "INTEGER" + "  , " + "catergory_id" + " "
                    + "INTEGER" + "  , " + "valid_period" + " " + "INTEGER" + "  ) ";
            createTableSqls.put(catergoryId, sql);
        }
        return createTable(createTableSqls.get(catergoryId));
    }
    
    /**
     * @param catergoryId:分类id
     * @param n:查询条数
     * @Description:查询最新的n条短信推荐内容
     */
    public synchronized ArrayList<SmsItem> queryLatestByCnt(String catergoryId, int n)
    {
        
        ArrayList<SmsItem> smsItems = null;
        if (ensureTable(catergoryId))
        {
            String tableName = TableNames.TABLE_NAME_SMS + catergoryId;
            // Ordered by create_time descending, so the most recently inserted rows come first.
            smsItems = queryByCnt(tableName, null, null, null, n, 0, SortColumns.CREATE_TIME
                    + " DESC");
        }
        return smsItems;
    }
    
    /**
     * @param catergoryId:分类id
     * @param offset:数据的起始位置
     * @param limit:数据的长度
     * @Description：查询最新推荐列表
     */
    public synchronized ArrayList<SmsItem> queryLatestByIndex(String catergoryId, int offset,
            int limit)
    {
        ArrayList<SmsItem> items = null;
        if (ensureTable(catergoryId))
        {
            String tableName = TableNames.TABLE_NAME_SMS + catergoryId;
            // Ordered by create_time ascending, so offset 0 is the oldest stored row.
            items = queryLatestByIndex(tableName, offset, limit, SortColumns.CREATE_TIME + " ASC");
        }
        return items;
    }
    
    public synchronized SmsItem query(long id, String catergoryId)
    {
        SmsItem item = null;
        if (ensureTable(catergoryId))
        {
            item = queryById(id, TableNames.TABLE_NAME_SMS + catergoryId);
        }
        return item;
    }
    
    /**
     * @param catergoryId:种类id,idtime:当前时间
     * @Description:查询已经失效的推荐数据
     */
    public synchronized ArrayList<SmsItem> queryByValidPeriod(String catergoryId, long idtime)
    {
        ArrayList<SmsItem> items = null;
        if (ensureTable(catergoryId))
        {
            String tableName = TableNames.TABLE_NAME_SMS + catergoryId;
            // idtime is concatenated into the where clause; rows with valid_period strictly below
            // idtime are returned, and rows with an equal value are not.
            items = queryAll(tableName, "valid_period < " + idtime, null);
        }
        return items;
    }
    
    /**
     * @param categoryId:分类id,idtime当前时间
     * @Description:删除失效时间小于idtime的推荐
     */
    public synchronized void deleteInvalidPeriod(String categoryId, long idtime)
    {
        if (ensureTable(categoryId))
        {
            ArrayList<SmsItem> items = queryByValidPeriod(categoryId, idtime);
            // When nothing is expired the result is null or empty and no transaction is opened.
            if (items != null && !items.isEmpty())
            {
                // All deletions run in one transaction, so the expired rows are removed together.
                mDatabase.beginTransaction();
                String tableName = TableNames.TABLE_NAME_SMS + categoryId;
                for (SmsItem smsItem : items)
                {
                    delete(smsItem.getId(), tableName);
                }
                mDatabase.setTransactionSuccessful();
                mDatabase.endTransaction();
            }
        }
    }
    
    /**
     * @param categoryId分类Id,idtime：当前的时间，与短信失效的时间做比较
     * @Description:判断是否存在失效时间早于idtime的短信数据
     */
    public synchronized boolean isExisted(String categoryId, long idtime)
    {
        boolean isKeyExisted = false;
        if (ensureTable(categoryId))
        {
            String tableName = TableNames.TABLE_NAME_SMS + categoryId;
            // Uses the same valid_period < idtime condition as deleteInvalidPeriod, so true means
            // at least one expired row exists.
            isKeyExisted = super.isExisted(tableName, null, "valid_period < " + idtime, null, null,
                    null, null);
        }
        return isKeyExisted;
    }
    
    /**
     * 
     * @Description:插入一条数据，数据已满时删除最旧的一条数据
     * @param categoryId:种类id,smsItem:短信数据
     */
    public synchronized long insert(String categoryId, SmsItem smsItem)
    {
        long rowId = -1;
        if (ensureTable(categoryId))
        {
            String tableName = TableNames.TABLE_NAME_SMS + categoryId;
            Cursor c = mDatabase.query(tableName, null, null, null, null, null,
                    SortColumns.CREATE_TIME + " ASC");
            if (c != null)
            {
                // With 1000 or more rows present, the first row in create_time order, which is the
                // oldest, is deleted before the new insert.
                if (c.getCount() >= 1000)
                {
                    c.moveToFirst();
                    // This calls the category overload, which runs ensureTable again; synchronized
                    // locks are reentrant, so the nested call on the same monitor does not block.
                    delete(categoryId, obtainDBObject(c).getId());
                }
                c.close();
            }
            // Returns the inherited insert's result, or -1 when the table could not be ensured.
            rowId = insert(smsItem, tableName);
        }
        return rowId;
    }
    
    public synchronized int delete(String categoryId, long id)
    {
        // When ensureTable fails, delete returns -1, deleteAll -1 and getCount 0.
        int rowId = -1;
        if (ensureTable(categoryId))
        {
            String tableName = TableNames.TABLE_NAME_SMS + categoryId;
            rowId = delete(id, tableName);
        }
        return rowId;
    }
    
    @Override
    public synchronized int deleteAll(String categoryId)
    {
        int count = -1;
        if (ensureTable(categoryId))
        {
            String tableName = TableNames.TABLE_NAME_SMS + categoryId;
            count = super.deleteAll(tableName);
        }
        return count;
    }
    
    public synchronized int getCount(String categoryId)
    {
        int count = 0;
        if (ensureTable(categoryId))
        {
            String tableName = TableNames.TABLE_NAME_SMS + categoryId;
            count = getTableSize(tableName);
        }
        return count;
    }
    
    @Override
    protected ContentValues obtainContentValues(SmsItem obj)
    {
        ContentValues values = null;
        if (obj != null)
        {
            values = new ContentValues();
            // create_time is always the clock at insert time, not the item's own create time, so
            // sorting by it follows insertion order.
            values.put(SortColumns.CREATE_TIME, System.currentTimeMillis());
            values.put(Columns.TITLE, obj.getTitle());
            values.put(Columns.CONTENT, obj.getContent());
            values.put(Columns.CLASS_ID, obj.getClassId());
            values.put(Columns.CATERGORY_ID, obj.getCatergoryId());
            values.put(Columns.VALID_PERIOD, obj.getValidPeriod());
        }
        return values;
    }
    
    @Override
    protected SmsItem obtainDBObject(Cursor cursor)
    {
        SmsItem smsItem = null;
        if (cursor != null)
        {
            // Columns are matched by name without regard to case, so a projection that lacks some
            // columns still builds an item, with -1 or null for those fields.
            String[] columns = cursor.getColumnNames();
            if (columns != null)
            {
                long createTime = -1;
                int classId = -1;
                int catergoryId = -1;
                long validPeriod = -1;
                String title = null;
                String content = null;
                int id = -1;
                for (String column : columns)
                {
                    if (column.equalsIgnoreCase("id"))
                    {
                        id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    }
                    else if (column.equalsIgnoreCase(Columns.TITLE))
                    {
                        title = cursor.getString(cursor.getColumnIndexOrThrow(Columns.TITLE));
                    }
                    else if (column.equalsIgnoreCase(Columns.CONTENT))
                    {
                        content = cursor.getString(cursor.getColumnIndexOrThrow(Columns.CONTENT));
                    }
                    else if (column.equalsIgnoreCase(Columns.CLASS_ID))
                    {
                        classId = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.CLASS_ID));
                    }
                    else if (column.equalsIgnoreCase(Columns.CATERGORY_ID))
                    {
                        catergoryId = cursor.getInt(cursor
                                .getColumnIndexOrThrow(Columns.CATERGORY_ID));
                    }
                    else if (column.equalsIgnoreCase(Columns.VALID_PERIOD))
                    {
                        validPeriod = cursor.getLong(cursor
                                .getColumnIndexOrThrow(Columns.VALID_PERIOD));
                    }
                    else if (column.equalsIgnoreCase(SortColumns.CREATE_TIME))
                    {
                        createTime = cursor.getLong(cursor
                                .getColumnIndexOrThrow(SortColumns.CREATE_TIME));
                    }
                }
                smsItem = new SmsItem(id, title, content, classId, catergoryId, validPeriod,
                        createTime);
            }
        }
        return smsItem;
    }
    
    /**
     * @ClassName: TableNames
     * @Description:表名称常量
     */
    public static class TableNames
    {
        /**
         * Only a prefix; the category id is appended to form each table name.
         */
        public final static String TABLE_NAME_SMS = "SmsRecommend";
    }
    
    /**
     * @ClassName: Columns
     * @Description:短信表相关列名常量
     */
    public static class Columns
    {
        public final static String TITLE = "title";
        
        public final static String CONTENT = "content";
        
        public final static String CLASS_ID = "class_id";
        
        public final static String CATERGORY_ID = "catergory_id";
        
        public final static String VALID_PERIOD = "valid_period";
    }
    
    /**
     * @ClassName: SortColumns
     * @Description:用于表排序的列名常量
     */
    public static class SortColumns
    {
        /**
         * Also a stored column, written by obtainContentValues and read back by obtainDBObject.
         */
        public final static String CREATE_TIME = "create_time";
    }
    
}
