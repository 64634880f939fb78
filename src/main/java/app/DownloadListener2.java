package app;

/**
 * Hears how a picture or tag download ends: finished, failed, saved (with its path) or cancelled.
 * It is the SendCallback ExpPictureService.startDownload reports to: onSuccess reaches
 * onDownloadFinish, onFailure reaches onDownloadError. Every callback does nothing by default,
 * so a listener overrides only those it needs.
 */
public interface DownloadListener2 extends SendCallback {

    @Override
    default void onSuccess() {
        onDownloadFinish();
    }

    @Override
    default void onFailure(String errMsg) {
        onDownloadError(errMsg);
    }

    /**
     * This overload does not call onDownloadFinish; the two success paths are separate.
     */
    default void onSuccess(String path) {
    }

    default void onDownloadFinish() {
    }

    default void onDownloadError(String error) {
    }

    default void onCancel() {
    }
}
