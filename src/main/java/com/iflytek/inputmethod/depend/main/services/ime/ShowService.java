package com.iflytek.inputmethod.depend.main.services.ime;

import android.app.Dialog;
import android.content.Intent;

/**
 * Shows dialogs, tips and activities on behalf of a view that has no window of its own.
 */
public interface ShowService {
    boolean showDialog(Dialog dialog);
    /**
     * Unlike showDialog, this leaves the pop-up window open while the dialog shows.
     */
    boolean showDialogNotDismissPopWindow(Dialog dialog);
    void showToastTip(String tip);
    void showToastTip(int resId);
    boolean launchActivity(Intent intent);
}
