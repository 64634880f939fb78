package app;

/**
 * Hears how a picture or tag download ends: saved (with its path), finished, failed, or cancelled.
 * Every callback does nothing by default, so a listener overrides only those it needs.
 */
public interface DownloadListener2 {

    default void onSuccess(String path) {
    }

    default void onDownloadFinish() {
    }

    default void onDownloadError(String error) {
    }

    default void onCancel() {
    }
}
