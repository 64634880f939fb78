package com.iflytek.inputmethod.process;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.process.interfaces.DialogHandler;

/**
 * Plain DialogHandler: shows the dialog, and starts the screen or intent in a new task.
 */
public class DefaultDownloadCallback implements DialogHandler {

    @Override
    public void showDialog(Context context, Dialog dialog) {
        dialog.show();
    }

    @Override
    public void onStartActivity(Context context, Class activity) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onStartIntent(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
