package com.iflytek.inputmethod.process.interfaces;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the dialogs and starts the screens a background process (download, update) asks for.
 */
public interface DialogHandler {

    void showDialog(Context context, Dialog dialog);

    /**
     * Takes the class of the screen to start, not an instance; use onStartIntent when an Intent is
     * already built.
     */
    void onStartActivity(Context context, Class activity);

    void onStartIntent(Context context, Intent intent);
}
