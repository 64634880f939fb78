/*
 * Stores typed string records in the single SQLite table "cache_table" and encrypts each record's
 * content with DES under a key derived from that record's own update_time. The inherited
 * CacheTable helpers (insertRow, updateRows, queryList, deleteRows, countRows) call
 * toContentValues to encrypt when writing and fromCursor to decrypt when reading, so update_time
 * must be stored alongside the ciphertext for the key to be rebuilt. readEncryptedContent skips
 * decryption and instead returns the derived key with the raw blob, working directly on the
 * inherited database under the inherited lock.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.iflytek.cache.entity.CacheData;
import com.iflytek.util.DESEncrypter;
import com.iflytek.common.util.security.Md5Utils;

import java.util.ArrayList;

/**
 * 隐私数据缓存</br>
 * 
 */
public class PrivacyCache extends CacheTable<CacheData>
{
    /**
     * The locker object is handed to the base class; readEncryptedContent synchronizes on the
     * inherited lock field.
     */
    public PrivacyCache(Object locker)
    {
        super(locker);
    }

    @Override
    protected final String getCreateTableSql()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("cache_table");
        sb.append(" ( ");
        // Rows are told apart by an autoincremented id, so several rows may share one data_type.
        sb.append("id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, ");
        sb.append("data_type INTEGER, ");
        sb.append("update_time INTEGER, ");
        sb.append("data_content BOLB");
        sb.append(")");
        return sb.toString();
    }

    @Override
    protected final String getDropTableSql()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE IF EXISTS ");
        sb.append("cache_table");
        return sb.toString();
    }

    /**
     * 获取某类缓存内容</br>
     */
    public ArrayList<String> getCacheContent(int type)
    {
        // Returns null rather than an empty list when the type has no rows or the query returns
        // null.
        ArrayList<String> cacheContents = null;
        ArrayList<CacheData> cacheList = queryByType(type);
        if (cacheList != null && !cacheList.isEmpty())
        {
            cacheContents = new ArrayList<String>();
            for (CacheData cacheData : cacheList)
            {
                cacheContents.add(cacheData.getContent());
            }
        }
        return cacheContents;
    }

    /**
     * 读取密文处理</br>
     * 
     * @param type
     * @return
     */
    public byte[] getCacheContentWithCiphetrext(int type)
    {
        byte[] bytes = readEncryptedContent(type);
        return bytes;
    }

    /**
     * 清除某类缓存内容</br>
     */
    public void clearCacheContent(int type)
    {
        String where = "data_type=" + type;
        deleteRows(where, null, "cache_table");
    }

    /**
     * 清除全部缓存内容</br>
     */
    public void clearAllContent()
    {
        clearTable("cache_table");
    }

    /**
     * 添加缓存内容数据</br>
     */
    public void setCacheContent(int type, String data, boolean bUpdate)
    {
        CacheData cacheData = new CacheData();
        cacheData.setContent(data);
        cacheData.setType(type);

        // With bUpdate, every existing row of this type is overwritten, and a new row is inserted
        // only when no row was updated.
        if (bUpdate)
        {
            // 尝试更新数据库
            String where = "data_type=" + cacheData.getType();
            int count = updateRows(cacheData, where, null, "cache_table");
            if (count <= 0)
            {
                long id = super.insertRow(cacheData, "cache_table");;
                if (id >= 0)
                {
                    cacheData.setId(id);
                }
            }

        }
        else
        {
            // 插入数据库
            long id = super.insertRow(cacheData, "cache_table");;
            if (id >= 0)
            {
                cacheData.setId(id);
            }

            // 对于非数据更新类数据，如果数量超过2000，删除1天以前的数据
            if (getCountByType(type) > 2000)
            {
                // The cutoff is the new record's time minus 86,400,000 ms (24 hours), so only rows
                // more than one day older than this record go.
                deleteTimeBeforeByType(type, cacheData.getTime() - 1000 * 60 * 60 * 24);
            }
        }
    }

    /**
     * 获取缓存数据</br>
     * 
     * @param type
     * @return
     */
    public ArrayList<CacheData> queryByType(int type)
    {
        return queryList("data_type=" + type, null, null, "cache_table");
    }

    public int getCountByType(int type)
    {
        String where = "data_type=" + type;
        return countRows(where, "cache_table");
    }

    /**
     * 获取读取数据</br>
     */
    private byte[] readEncryptedContent(int type)
    {
        byte[] content = null;
        // Both the database check and the query run inside the shared lock.
        synchronized (lock)
        {
            // 检测db
            if (!isDatabaseOpen())
            {
                return null;
            }
            // 构造详情
            String selection = "data_type=" + type;
            Cursor cursor = database.query("cache_table", null, selection, null, null, null, null);
            // An absent cursor or empty result yields null, and the cursor is closed before
            // returning.
            if (cursor == null || (!cursor.moveToFirst()))
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                return null;
            }
            // 构造数据
            if (cursor != null)
            {
                // Only the first matching row is read, even if the type has several.
                long time = cursor.getLong(cursor.getColumnIndexOrThrow("update_time"));
                byte[] tmpContent = cursor.getBlob(cursor.getColumnIndexOrThrow("data_content"));

                if (tmpContent != null)
                {
                    // The result is the 8-byte key followed by the ciphertext, so a 16-byte blob
                    // gives a 24-byte array whose first 8 bytes are the key.
                    byte[] key = deriveDesKey(time);
                    content = new byte[key.length + tmpContent.length];
                    System.arraycopy(key, 0, content, 0, key.length);
                    System.arraycopy(tmpContent, 0, content, key.length, tmpContent.length);
                }

            }
            cursor.close();
        }
        return content;
    }

    /**
     * 删除某类在指定时间之前的数据</br>
     * 
     * @param type
     * @param time
     * @return
     */
    public int deleteTimeBeforeByType(int type, long time)
    {
        String where = "data_type=" + type + " and update_time<" + time;
        return deleteRows(where, null, "cache_table");
    }

    @Override
    protected final ContentValues toContentValues(CacheData data, String table)
    {
        ContentValues values = null;

        if (data != null)
        {
            values = new ContentValues();

            values.put("data_type", data.getType());
            values.put("update_time", data.getTime());

            String content = data.getContent();
            byte[] encryptData = null;
            // A null content is stored as a null data_content blob rather than encrypted.
            if (null != content)
            {
                // The key comes from the same time written to update_time, which lets fromCursor
                // derive it again from the stored row.
                byte[] key = deriveDesKey(data.getTime());
                // The string is encoded with the platform default charset, matching the new String
                // call used when decoding.
                encryptData = DESEncrypter.desEncrypt(content.getBytes(), key);
            }
            values.put("data_content", encryptData);
        }
        return values;
    }

    @Override
    protected final CacheData fromCursor(Cursor cursor, String table)
    {
        CacheData data = null;
        if (cursor != null)
        {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            int type = cursor.getInt(cursor.getColumnIndexOrThrow("data_type"));
            long time = cursor.getLong(cursor.getColumnIndexOrThrow("update_time"));
            byte[] tmpContent = cursor.getBlob(cursor.getColumnIndexOrThrow("data_content"));
            String content = null;
            if (tmpContent != null)
            {
                byte[] key = deriveDesKey(time);
                // If decryption returns null, the record is still built with null content instead
                // of being dropped.
                byte[] tmp = DESEncrypter.desDecrypt(tmpContent, key);
                if (tmp != null)
                {
                    content = new String(tmp);
                }

            }

            data = new CacheData();
            data.setId(id);
            data.setTime(time);
            data.setType(type);
            data.setContent(content);
        }
        return data;
    }

    /**
     * Builds an 8-byte DES key from the string Md5Utils.md5Encode returns for the timestamp's
     * decimal text.
     */
    private static byte[] deriveDesKey(long timeStamp)
    {
        String imeiMD5 = Md5Utils.md5Encode(String.valueOf(timeStamp));
        byte[] deriveKey = new byte[8];
        byte[] imeiKey = imeiMD5.getBytes();
        // At most the first 8 bytes of that string are used; if it is shorter, the remaining key
        // bytes stay zero.
        int len = imeiKey.length > 8 ? 8 : imeiKey.length;
        System.arraycopy(imeiKey, 0, deriveKey, 0, len);
        return deriveKey;

    }
}
