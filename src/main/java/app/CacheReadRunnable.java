/*
 * Runs read requests for SearchSugDataCache on the cache framework's disk path. execute passes the
 * DiskCache and the task parameters to runRead, which picks a query by the integer code in the
 * first parameter and delegates to the owning cache's queryAll. The quick path returns no data.
 */
package app;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.List;

class CacheReadRunnable implements CustomRunnable
{
    final SearchSugDataCache owner;

    CacheReadRunnable(SearchSugDataCache dataCache)
    {
        this.owner = dataCache;
    }

    @Override
    public Object execute(DiskCache cache,
            Object[] params)
    {
        return this.runRead(cache, params);
    }

    @Override
    public Object quickExecute(Object[] params)
    {
        return this.quickRead(params);
    }

    public List<SearchConfigPlan> quickRead(Object[] params)
    {
        return null;
    }

    /**
     * params[0] must be an Integer. Code 1 expects a load listener in params[1], which queryAll
     * notifies with the rows, and code 2 queries without a listener. Any other code, or null or
     * empty params, yields null.
     */
    public List<SearchConfigPlan> runRead(DiskCache cache, Object[] arrayOfObject)
    {
        List result;
        if( BaseUtils.isNullOrEmpty(arrayOfObject) )
        {
            result = null;
        }
        else
        {
            int type = (int)arrayOfObject[0];
            if ( type == 1 )
            {
                OnCacheDataLoadListener<SearchConfigPlan> listener =
                        (OnCacheDataLoadListener<SearchConfigPlan>)arrayOfObject[1];
                result = this.owner.queryAll(listener, cache);
            }
            else
            {
                result = null;
                if ( type == 2 )
                {
                    result = this.owner.queryAll(null, cache);
                }
            }
        }
        return result;
    }
}
