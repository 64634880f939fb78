/*
 * Second step of a multiple-permission request: attaching the listener returns a PermissionCheck.
 */
package app;

public interface MultiplePermissionRequest
{
    PermissionCheck withListener(MultiplePermissionsListener multiplePermissionsListener);
}
