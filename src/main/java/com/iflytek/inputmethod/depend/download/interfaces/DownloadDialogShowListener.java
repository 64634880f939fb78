package com.iflytek.inputmethod.depend.download.interfaces;

import android.app.Dialog;

/**
 * Shows a download dialog in place of Dialog.show(), e.g. attached to the keyboard window.
 */
public interface DownloadDialogShowListener {

    /**
     * Called instead of dialog.show(), so the listener has to show the dialog itself.
     */
    void showDialog(Dialog dialog);
}
