package app;

import android.app.Activity;
import android.os.Build;

/**
 * Whether the system would still show its rationale for a permission (false before Android 6,
 * and after "don't ask again").
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        // The SDK check comes first, so shouldShowRequestPermissionRationale (added in Android 6,
        // API 23) is never called on older systems.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission);
    }
}
