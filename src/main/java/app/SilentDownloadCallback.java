/*
 * Forwards each scheduler trigger to SilentDownloadManager.startSerialDownload.
 */
package app;

final class SilentDownloadCallback implements TriggerCallback {

    /**
     * 时机通知
     */
    @Override
    public void onTrigger() {
        SilentDownloadManager.startSerialDownload();
    }

}
