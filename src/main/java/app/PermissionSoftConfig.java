/*
 * Holds one parsed softconfig entry and converts each per-permission state code into a
 * PermissionState.
 */
package app;

import android.text.TextUtils;

import java.util.HashMap;

public final class PermissionSoftConfig
{
    public String softId;
    public String permissions;
    public HashMap<String, PermissionState> permissionStates;
    public PermissionGuideItem[] guides;
    
    /**
     * Null or empty gives null, 0 gives FORBIDDEN, 1 gives PERMIT, and any other text, such as 2
     * or x, gives PROMPT.
     */
    public static PermissionState parseState(final String value) {
        PermissionState state = null;
        if (TextUtils.isEmpty(value)) {
            state = null;
        }
        else if (value.equals("0")) {
            state = PermissionState.FORBIDDEN;
        }
        else if (value.equals("1")) {
            state = PermissionState.PERMIT;
        }
        else {
            state = PermissionState.PROMPT;
        }
        return state;
    }
}
