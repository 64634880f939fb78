package app;

/**
 * Data object for runtime permission check for single permission granted or denied
 */
public interface SinglePermissionRequest
{
    /**
     * Attaches the per-permission listener and returns the check to run.
     */
    PermissionCheck withListener(PermissionListener permissionListener);
}
