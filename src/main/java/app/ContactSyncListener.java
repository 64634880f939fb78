package app;

/**
 * Told when a contact upload (ContactSyncHelper) has ended: uploaded, or failed / cancelled.
 */
public interface ContactSyncListener {

    void onSyncSuccess();

    /**
     * Also called when the upload is cancelled or its services are missing.
     */
    void onSyncFailed();
}
