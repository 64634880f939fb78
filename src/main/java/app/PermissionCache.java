/*
 * Keeps an in-memory map of legal permissions keyed by permission key, backed by
 * PermissionDatabase. The constructor creates the database and queues CacheInitTask on
 * AsyncExecutor's serial executor to open it and load stored records, so a query made right after
 * construction may see an empty map. addPermission updates the map at once and queues a
 * CacheWriteTask2 on the same executor to store the record. Map reads and writes are guarded by a
 * static lock.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.libpermission.Permission;
import com.iflytek.libpermission.PermissionUtil;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionCache {
    private Context context;
    private ConcurrentHashMap<String, Permission> permissionMap;
    /**
     * Static, so it is shared by every PermissionCache instance, not only this one.
     */
    private static final Object lock = new Object();

    PermissionDatabase database;

    public PermissionCache(Context context){
        this.context = context;
        permissionMap = new ConcurrentHashMap<>();
        database = new PermissionDatabase(this.context);
        AsyncExecutor.executeSerial(new CacheInitTask(this));
    }

    /**
     * Runs on the executor thread. Records that fail conversion, fail checkPermissionLegal or have
     * an empty key are skipped, and a later record with the same key replaces an earlier one.
     */
    final void loadFromDatabase(){
        database.initDatabase();
        List<PermissionRecord> list = database.loadPermissions();
        if(list != null && list.size() > 0){
            for(PermissionRecord record : list){
                Permission permission = PermissionUtil.convertSqlData(record);
                if (Logging.isDebugLogging()) {
                    Logging.i("PermissionCache","init permission tip: "+permission);
                }
                if(permission != null && PermissionUtil.checkPermissionLegal(permission)){
                    String key = permission.getPermissionKey();
                    if(!TextUtils.isEmpty(key)){
                        synchronized (lock){
                            permissionMap.put(key, permission);
                        }
                    }
                }
            }
        }
    }

    /**
     * The argument names a permission state, not a map key: the result holds each cached
     * permission whose app is installed and whose state for that key exists and is not PERMIT.
     */
    public List<Permission> getPermissionsByKey(String key){
        if(TextUtils.isEmpty(key)){
            if (Logging.isDebugLogging()) {
                Logging.i("PermissionCache","getPermissionByKey key is empty");
            }
            return null;
        }
        synchronized (lock){
            List<Permission> permissions = null;
            // Returns null for an empty key, for an empty map or for any exception during the
            // scan, and returns an empty list when the map has entries but none match.
            if( permissionMap != null && permissionMap.size() > 0){
                permissions = new ArrayList<Permission>();
                Iterator<Map.Entry<String, Permission>> iterator = permissionMap.entrySet().iterator();
                try {
                    while (iterator.hasNext()){
                        Map.Entry<String, Permission> entry = iterator.next();
                        Permission permission = entry.getValue();
                        PermissionApp app = permission.mPermissionApp;

                        // The installed-app check runs while the lock is held, so addPermission
                        // and loading wait until the scan ends.
                        if(PermissionUtil.checkAppInstalled(this.context,app)){

                            PermissionPolicy info = permission.mPermissionInfo;
                            if(info != null){
                                HashMap<String, PermissionState> map = info.permissionStates;
                                if(map != null){
                                    PermissionState state = map.get(key);
                                    if(state != null && state != PermissionState.PERMIT){
                                        permissions.add(permission);
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    if (Logging.isDebugLogging()) {
                        Logging.e("PermissionCache", "", e);
                    }
                    return null;
                }
            }
            return permissions;
        }
    }

    /**
     * A null permission, or one that fails checkPermissionLegal, is only logged: the map does not
     * change and nothing is written to the database.
     */
    public void addPermission(Permission permission){
        if(permission != null && PermissionUtil.checkPermissionLegal(permission)){
            synchronized (lock){
                String key = permission.getPermissionKey();
                // Both branches leave this permission stored under its key, replacing any earlier
                // one.
                if(permissionMap.containsKey(key)){
                    permissionMap.remove(key);
                    permissionMap.put(key, permission);
                }else{
                    permissionMap.put(key,permission);
                }
            }
            // The database insert runs later on the executor thread, outside the lock, so the map
            // can hold the permission before it is stored.
            AsyncExecutor.executeSerial(new CacheWriteTask2(this,permission));
        }else {
            if (Logging.isDebugLogging()) {
                Logging.i("PermissionCache","addPermissionCache permission not legal");
            }
        }
    }
}
