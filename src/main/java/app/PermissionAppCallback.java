/*
 * Takes the results of two chained fetches. A successful app list is added to the guide's app
 * cache and triggers a config fetch for those app ids, with this object as the callback. Each
 * returned config is matched to a cached app and stored as a Permission in the guide's permission
 * cache, and then the app cache is cleared. Both steps hold PermissionGuide.SYN_LOCK while they
 * touch the guide's state.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.libpermission.Permission;
import com.iflytek.libpermission.PermissionGuide;

import java.util.ArrayList;
import java.util.List;

public class PermissionAppCallback implements PermissionCallback
{
    final PermissionGuide guide;
    
    public PermissionAppCallback(final PermissionGuide mPermissionGuide) {
        super();
        this.guide = mPermissionGuide;
    }
    
    @Override
    public void onAppsFetched(final int n, final List<PermissionApp> list) {
        if (Logging.isDebugLogging()) {
            Logging.d("PermissionImpl", "errorCode = " + n + "PermissionApp list = " + list);
        }
        synchronized (PermissionGuide.SYN_LOCK) {
            // Only error code 0 with a non-empty list counts; apps are appended, so the cache
            // grows until a successful config callback clears it.
            if (n == 0 && list != null && list.size() != 0) {
                final List<String> list2 = new ArrayList<String>();
                for (final PermissionApp app : list) {
                    this.guide.mCacheApps.add(app);
                    list2.add(app.appId);
                }
                if (this.guide.mCacheApps.size() != 0 && this.guide.mBizHelper != null) {
                    // Passes this object again, so the configs come back to onConfigFetched.
                    this.guide.mBizHelper.fetchPermissionConfigs(list2, this);
                }
            }
        }
    }
    
    @Override
    public void onConfigFetched(final int n, final List<PermissionSoftConfig> list) {
        if (Logging.isDebugLogging()) {
            Logging.d("PermissionImpl", "onPermissionConfigCallback errorCode = " + n);
        }
        synchronized (PermissionGuide.SYN_LOCK) {
            if (n == 0) {
                if (list != null && !list.isEmpty()) {
                    // The success flag is set only when error code 0 comes with a non-empty list.
                    RunConfig.setGetPermissionSuccess(true);
                    for (final PermissionSoftConfig config : list) {
                        // Configs for which getPermissionApp returns null are skipped.
                        final PermissionApp permissionApp = this.guide.getPermissionApp(config.softId, this.guide.mCacheApps);
                        if (permissionApp != null) {
                            final Permission mData = new Permission();
                            mData.mPermissionApp = permissionApp;
                            mData.mPermissionGuides = config.guides;
                            final PermissionPolicy mPermissionInfo = new PermissionPolicy();
                            mPermissionInfo.infoCache = config.permissions;
                            mPermissionInfo.appId = config.softId;
                            mPermissionInfo.permissionStates = config.permissionStates;
                            mData.mPermissionInfo = mPermissionInfo;
                            this.guide.mPermissionCache.addPermission(mData);
                        }
                    }
                }
                // Runs on any error code 0, even with an empty list; a non-zero code keeps the
                // cached apps.
                this.guide.mCacheApps.clear();
            }
        }
    }
}
