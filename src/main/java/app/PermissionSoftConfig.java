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
     * Maps "0" to FORBIDDEN and "1" to PERMIT. Any other non-empty value, such as "2", maps to
     * PROMPT. Null or empty input gives null.
     */
    public static PermissionState parseState(final String str) {
        PermissionState mPermissionState = null;
        if (TextUtils.isEmpty(str)) {
            mPermissionState = null;
        }
        else if (str.equals("0")) {
            mPermissionState = PermissionState.FORBIDDEN;
        }
        else if (str.equals("1")) {
            mPermissionState = PermissionState.PERMIT;
        }
        else {
            mPermissionState = PermissionState.PROMPT;
        }
        return mPermissionState;
    }
}
