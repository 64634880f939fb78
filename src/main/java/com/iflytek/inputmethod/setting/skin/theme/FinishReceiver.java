package com.iflytek.inputmethod.setting.skin.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that the input view finished and asks the preview's handler to close it.
 */
class FinishReceiver extends BroadcastReceiver {

    final ThemeTryActivity activity;

    FinishReceiver(ThemeTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.handler != null) {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
