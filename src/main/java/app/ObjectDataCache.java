package app;

import com.iflytek.sdk.dbcache.DataCache;

/**
 * Cache with no table-specific behaviour for plain objects.
 */
public class ObjectDataCache extends DataCache<Object> {
}
