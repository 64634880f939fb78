package com.iflytek.inputmethod.depend.download;

/**
 * Receives what the user does on a download display (see DownloadDisplayDialog).
 */
public interface OnDisplayActionListener {

    /**
     * The user closed the display; the download goes on in the background.
     */
    void onDisplayHide();

    /**
     * The user asked to look at the download (the "check" button of the error dialog).
     */
    void onDisplayCheck();
}
