/*
 * Listener with one method taking a single name string.
 */
package app;

public interface DownloadUrlCallback {
    void onUrlChanged(String name);
}
