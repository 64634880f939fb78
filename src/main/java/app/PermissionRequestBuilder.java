package app;

/**
 * Builder for requests of one or several dangerous permissions
 */
public interface PermissionRequestBuilder
{
    SinglePermissionRequest withPermission(String permission);

    /**
     * Varargs form for asking for several permissions under one listener.
     */
    MultiplePermissionRequest withPermissions(String... permissionArray);
}
