package com.iflytek.figi;

import android.content.Context;
import android.view.View;

/**
 * What the user sees while a bundle installs before a screen of it can open.
 */
public interface InstallReminder {

    View onCreateView(Context context);

    /**
     * Called right after the view is set as content, before any install result.
     */
    void onWait(Context context, View reminderView);

    /**
     * @return true when the error was shown to the user
     */
    boolean onError(Context context, View reminderView);
}
