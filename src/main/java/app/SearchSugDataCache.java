/*
 * Stores SearchConfigPlan rows through the dbcache framework. Each public method wraps a request
 * code and its arguments in a CustomTask around one of two lazily created runnables and posts it:
 * writes run asynchronously, and loadAll waits for its result. The runnables then call back into
 * the package-private queryAll, deleteByPlanIds and replaceInDb with the framework's DiskCache.
 * resetTasks drops both runnables, so the next request builds new ones.
 */
package app;

import com.iflytek.sdk.dbcache.CustomTask;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

public class SearchSugDataCache extends DataCache<SearchConfigPlan>
{
    private CacheReadRunnable readTask;
    private CacheWriteRunnable writeTask;

    public SearchSugDataCache()
    {
    }

    /**
     * Reads every SearchConfigPlan row with a null selection. If a listener is given, the rows are
     * passed to it before they are returned.
     */
    List<SearchConfigPlan> queryAll(
            OnCacheDataLoadListener<SearchConfigPlan> listener,
            DiskCache cache)
    {
        List<SearchConfigPlan> result =
                cache.find(SearchConfigPlan.class, null);
        if ( listener != null )
        {
            listener.onDataLoaded(result, false);
        }
        return result;
    }

    void deleteByPlanIds(DiskCache cache, List<String> ids)
    {
        if ( ids != null && !ids.isEmpty() )
        {
            cache.delete(SearchConfigPlan.class,
                    "planid in " + ConfigFileUtils.toInClause(ids));
        }
    }

    /**
     * A null or empty list returns false and leaves the stored rows untouched. Otherwise all rows
     * are deleted before the new ones are inserted, so the table then holds exactly the given
     * plans.
     */
    boolean replaceInDb(List<SearchConfigPlan> plans, DiskCache cache)
    {
        if ( plans == null || plans.size() == 0 )
        {
            return false;
        }
        cache.delete(SearchConfigPlan.class);
        cache.insertAll(plans);
        return true;
    }

    /**
     * Code 3 makes the write runnable delete every plan row.
     */
    public void clearAll()
    {
        if ( this.writeTask == null )
        {
            this.writeTask = new CacheWriteRunnable(this);
        }
        CustomTask task = this.obtainCustomTask(this.writeTask);
        task.setParams(3);
        this.postTaskAsync(task);
    }

    /**
     * A null or empty id list posts no task.
     */
    public void removeByPlanIds(List<String> ids)
    {
        if ( ids != null && !ids.isEmpty() )
        {
            if ( this.writeTask == null )
            {
                this.writeTask = new CacheWriteRunnable(SearchSugDataCache.this);
            }
            CustomTask task = this.obtainCustomTask(this.writeTask);
            task.setParams(4, ids);
            this.postTaskAsync(task);
        }
    }

    public void replaceAll(List<SearchConfigPlan> plans)
    {
        if ( this.writeTask == null )
        {
            this.writeTask = new CacheWriteRunnable(SearchSugDataCache.this);
        }
        CustomTask task = this.obtainCustomTask(this.writeTask);
        task.setParams(0, plans);
        this.postTaskAsync(task);
    }

    /**
     * Blocks until the read runnable has run code 2, and returns its list without notifying any
     * listener.
     */
    public List<SearchConfigPlan> loadAll()
    {
        if ( this.readTask == null )
        {
            this.readTask = new CacheReadRunnable(SearchSugDataCache.this);
        }
        CustomTask task = this.obtainCustomTask(this.readTask);
        task.setParams(2);
        return (List<SearchConfigPlan>)this.postTaskSync(task);
    }

    public void resetTasks()
    {
        this.writeTask = null;
        this.readTask = null;
    }

    @Override
    public void close()
    {
        super.close();
    }
}
