/*
 * Serializable record of one app entry parsed from a server response; the parser fills its public
 * fields and toString prints them all.
 */
package app;

import java.io.Serializable;

public final class PermissionApp implements Serializable
{
    private static final long serialVersionUID = 5065052272671251873L;
    public String appId;
    public String appName;
    public String packageName;
    public String packageVersion;
    /**
     * Index of the soft element in the response, starting at 0.
     */
    public int priority;
    
    @Override
    public String toString() {
        return "PermissionApp [mAppId=" + this.appId + ", mAppName=" + this.appName + 
                ", mPackageName=" + this.packageName + ", mPackageVersion=" + this.packageVersion + 
                ", mAppPriority=" + this.priority + "]";
    }
}
