package com.iflytek.sdk.dbcache.core;

/**
 * Base of every record kept by the database cache: subclasses annotated with @Table store their
 * @Column fields as one row of that table. The row id is filled in once the record is saved or read.
 */
public abstract class CacheSupport {

    /** Row id in its table; 0 while the record is not saved. */
    protected long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public void setBaseObjId(long id) {
        baseObjId = id;
    }

    /**
     * Whether the record has been saved (or was read from the table).
     */
    public boolean isSaved() {
        // Zero and negative ids both count as unsaved. DiskCache.insert only assigns ids above 0.
        return baseObjId > 0;
    }
}
