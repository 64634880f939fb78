/*
 * Row of cache_table holding one cached item. It stores a type code, an update time and the raw
 * content bytes, each bound to a column by its Column annotation.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * 缓存数据记录
 * 
 */
@Table(name = "cache_table")
public class CacheRecord2 extends CacheSupport {
   
    public void setDataType(int dataType) {
        mDataType = dataType;
    }

    public long getUpdateTime() {
        return mUpateTime;
    }
    
    public void setUpdateTime(long updateTime) {
        mUpateTime = updateTime;
    }
    
    /**
     * Returns the stored array itself, so changes by the caller change the record.
     */
    public byte[] getDataContent() {
        return mDataContent;
    }

    /**
     * Keeps the given array reference; the bytes are not copied.
     */
    public void setDataContent(byte[] dataContent) {
        mDataContent = dataContent;
    }

    /**
     * cache类型
     */
    @Column(name = "data_type")
    private int mDataType;
    /**
     * 更新时间
     */
    @Column(name = "update_time")
    private long mUpateTime;
    /**
     * cache内容
     */
    @Column(name = "data_content")
    private byte[] mDataContent;
}
