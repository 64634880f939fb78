/*
 * Callbacks for the two fetch steps, apps and then their configs.
 */
package app;

import java.util.List;

public interface PermissionCallback
{
    void onAppsFetched(int errorCode, List<PermissionApp> apps);
    
    void onConfigFetched(int errorCode, List<PermissionSoftConfig> softConfigs);
}
