package com.iflytek.inputmethod.process;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.process.interfaces.DialogHandler;

/**
 * Plain DialogHandler: shows the dialog, and starts the screen or intent in a new task.
 */
public class DefaultDownloadCallback implements DialogHandler {

    private Dialog shownDialog;

    @Override
    public void showDialog(Context context, Dialog dialog) {
        // Only the latest dialog is kept, so release closes that one alone.
        shownDialog = dialog;
        dialog.show();
    }

    /**
     * Closes the dialog shown last, if it is still up, so it does not outlive its screen.
     */
    public void release() {
        if (shownDialog != null && shownDialog.isShowing()) {
            shownDialog.dismiss();
        }
        shownDialog = null;
    }

    @Override
    public void onStartActivity(Context context, Class activity) {
        Intent intent = new Intent(context, activity);
        // The flag lets a non-Activity context, such as the application's, start an activity
        // without the platform refusing it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onStartIntent(Context context, Intent intent) {
        // The flag is added to the caller's own intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
