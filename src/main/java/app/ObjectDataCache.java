/*
 * Declares a DataCache over the general CacheSupport type, with no behaviour beyond the base
 * class.
 */
package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.CacheSupport;

public class ObjectDataCache extends DataCache<CacheSupport> {
}
