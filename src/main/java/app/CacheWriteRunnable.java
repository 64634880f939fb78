/*
 * Runs write requests for SearchSugDataCache. execute hands the DiskCache and the parameters to
 * runWrite, which dispatches on the integer code in the first parameter to a replace, a delete by
 * plan id or a clear of the plan table. The quick path returns null.
 */
package app;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.List;

class CacheWriteRunnable implements CustomRunnable
{
    final SearchSugDataCache owner;

    CacheWriteRunnable(SearchSugDataCache dataCache)
    {
        this.owner = dataCache;
    }

    @Override
    public Object execute(DiskCache cache,
            Object[] params)
    {
        return this.runWrite(cache, params);
    }

    @Override
    public Object quickExecute(Object[] params)
    {
        return this.quickRun(params);
    }

    public Boolean quickRun(Object[] params)
    {
        return null;
    }

    /**
     * Code 0 returns replaceInDb's result, which is false for a null or empty list. Code 4 returns
     * true even when the id list is null or empty and nothing is deleted. Code 3 clears the table
     * and returns false, as does any other code.
     */
    public Boolean runWrite(DiskCache cache, Object[] arrayOfObject)
    {
        boolean result;
        if ( BaseUtils.isNullOrEmpty(arrayOfObject) )
        {
            result = false;
        }
        else
        {
            int type =  (int)arrayOfObject[0];
            if ( type == 0 )
            {
                List list = (List)arrayOfObject[1];
                result = this.owner.replaceInDb(list, cache);
            }
            else if ( type == 4 )
            {
                List list = arrayOfObject[1] != null ? (List)arrayOfObject[1] : null;
                this.owner.deleteByPlanIds(cache, list);
                result = true;
            }
            else
            {
                result = false;
                if ( type == 3 )
                {
                    cache.delete(SearchConfigPlan.class);
                    result = false;
                }
            }
        }
        return result;
    }
}
