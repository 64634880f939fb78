package app;

/**
 * Told whether the user agreed to the storage/phone/contacts permission request shown by
 * StoragePermissionDialog.
 */
public interface PermissionResultCallback {

    /**
     * authorized is true when the user agreed to the request.
     */
    void onPermissionResult(boolean authorized);
}
