/*
 * Runs contact-cache writes inside the DiskCache framework. execute hands the DiskCache and
 * argument array to dispatch, which picks a ContactCache write by the Integer action code in
 * args[0] and returns its Boolean outcome. The quick path returns null rather than a Boolean.
 */
package app;

import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.CustomRunnable;

import java.util.List;

class CacheWriteTask implements CustomRunnable {

    /**
     * ContactCache that performs each write; every case also passes it the framework's DiskCache.
     */
    final ContactCache dao;

    CacheWriteTask(ContactCache dao) {
        this.dao = dao;
    }

    @Override
    public Object execute(DiskCache realDao, Object[] args) {
        return dispatch(realDao, args);
    }

    @Override
    public Object quickExecute(Object[] args) {
        return dispatchQuick(args);
    }

    public Boolean dispatchQuick(final Object... args) {
        return null;
    }

    // args[0] is the action code, the following entries are its parameters
    public Boolean dispatch(DiskCache realDao, final Object... args) {
        // A null array reports false. An empty array, or a null code, fails when args[0] is read
        // or unboxed.
        if (args == null) {
            return false;
        }

        // Starts at false so an action code outside 1 to 7 reports failure instead of null.
        Boolean result = false;
        Integer action = (Integer) args[0];

        // Codes 1 and 5 take one ContactRecord, 2 and 6 a list of records, 3 a name, 4 a list of
        // names, and 7 no parameter. For example, {3, name} calls deleteByName(realDao, name).
        switch (action) {
            case 1:
                ContactRecord record = (ContactRecord) args[1];
                result = dao.saveContact(realDao, record);
                break;
            case 2:
                @SuppressWarnings("unchecked")
                List<ContactRecord> mergeList = (List<ContactRecord>) args[1];
                result = dao.mergeContacts(realDao, mergeList);
                break;
            case 3:
                String name = (String) args[1];
                result = dao.deleteByName(realDao, name);
                break;
            case 4:
                @SuppressWarnings("unchecked")
                List<String> nameList = (List<String>) args[1];
                result = dao.deleteByNames(realDao, nameList);
                break;
            case 5:
                ContactRecord updateRecord = (ContactRecord) args[1];
                result = dao.updateOne(realDao, updateRecord);
                break;
            case 6:
                @SuppressWarnings("unchecked")
                List<ContactRecord> updateList = (List<ContactRecord>) args[1];
                result = dao.updateAll(realDao, updateList);
                break;
            case 7:
                result = dao.deleteAll(realDao);
                break;
            default:
                break;
        }

        return result;
    }

}
