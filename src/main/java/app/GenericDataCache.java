package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * 通用缓存
 */
public class GenericDataCache extends DataCache<CacheSupport> {
}
