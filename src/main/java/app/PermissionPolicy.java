/*
 * Serializable per-app policy built in PermissionAppCallback: the raw permissions string, the app
 * id and the parsed state map.
 */
package app;

import java.io.Serializable;
import java.util.HashMap;

public final class PermissionPolicy implements Serializable
{
    private static final long serialVersionUID = -4806846217456993674L;
    public String infoCache;
    public String appId;
    public HashMap<String, PermissionState> permissionStates;
    
    @Override
    public String toString() {
        // The state map is left out of the string.
        return "PermissionInfo  mInfoCache=" + this.infoCache + ", mAppId=" + this.appId + "]";
    }
}
