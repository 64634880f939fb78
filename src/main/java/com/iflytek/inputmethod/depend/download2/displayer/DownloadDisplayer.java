package com.iflytek.inputmethod.depend.download2.displayer;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * The user-facing view of one download driven by DownloadHelper (a confirm prompt, a progress
 * view, an error tip, the installing state). Called on the main thread; each Runnable is the
 * action DownloadHelper takes when the user picks that choice.
 */
public interface DownloadDisplayer {

    void showConfirm(DownloadRequestInfo info, Runnable onConfirm);

    /**
     * There are two progress forms: a fraction alone, or with byte sizes. onHide and onCancel are
     * the actions for hiding the view and cancelling.
     */
    void updateProgress(DownloadRequestInfo info, float progress, Runnable onHide, Runnable onCancel);

    void updateProgress(DownloadRequestInfo info, long currentSize, long totalSize, float progress,
            Runnable onHide, Runnable onCancel);

    /**
     * The three actions are retrying the download, cancelling it, or only closing the tip.
     */
    void showErrorTip(DownloadRequestInfo info, int errorCode, Runnable onRetry, Runnable onCancel,
            Runnable onClose);

    void showInstalling(DownloadRequestInfo info, File file);

    void dismissAll();
}
