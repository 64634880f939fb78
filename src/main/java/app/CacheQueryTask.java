/*
 * Runs contact-cache reads inside the DiskCache framework. execute receives the framework's
 * DiskCache and an argument array, and query picks a ContactCache read by the Integer action code
 * in args[0], passing the remaining entries as that read's parameters. The quick path returns null
 * without touching the cache.
 */
package app;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

class CacheQueryTask implements CustomRunnable {

    /**
     * Holds the ContactCache whose query methods each action code delegates to.
     */
    final ContactCache dao;

    CacheQueryTask(ContactCache dao) {
        this.dao = dao;
    }

    @Override
    public Object execute(DiskCache realDao, Object[] args) {
        return query(realDao, args);
    }

    @Override
    public Object quickExecute(Object[] args) {
        return queryQuick(args);
    }

    public List<ContactRecord> queryQuick(final Object... args) {
        return null;
    }

    // args[0] is the action code, the following entries are its parameters
    @SuppressWarnings("unchecked")
    public List<ContactRecord> query(DiskCache realDao, final Object... args) {
        // A null array yields null. An empty array, or a null code, fails when args[0] is read or
        // unboxed for the switch.
        if (args == null) {
            return null;
        }

        List<ContactRecord> result = null;
        Integer action = (Integer) args[0];

        // Codes 1 to 3 take the caller's listener from the args, and 4, 5 and 6 repeat 3, 2 and 1
        // with a null listener. For example, {5, name} runs queryByName(realDao, name, null), and
        // any code outside 1 to 7 returns null.
        switch (action) {
            case 1:
                OnCacheDataLoadListener<ContactRecord> allListener = (OnCacheDataLoadListener<ContactRecord>) args[1];
                result = dao.queryAllWithListener(realDao, allListener);
                break;
            case 2:
                String name = (String) args[1];
                OnCacheDataLoadListener<ContactRecord> nameListener = (OnCacheDataLoadListener<ContactRecord>) args[2];
                result = dao.queryByName(realDao, name, nameListener);
                break;
            case 3:
                OnCacheDataLoadListener<String> namesListener = (OnCacheDataLoadListener<String>) args[1];
                result = dao.queryNames(realDao, namesListener);
                break;
            case 4:
                result = dao.queryNames(realDao, null);
                break;
            case 5:
                String likeName = (String) args[1];
                result = dao.queryByName(realDao, likeName, null);
                break;
            case 6:
                result = dao.queryAllWithListener(realDao, null);
                break;
            case 7:
                result = dao.queryIdsAndTypes(realDao);
                break;
            default:
                break;
        }

        return result;
    }

}
