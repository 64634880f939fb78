package com.iflytek.inputmethod.setting.skin.theme;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 hides the keyboard shown over the skin preview and closes the preview, unless the
 * activity is already destroyed.
 */
class TryHandler extends Handler {

    final ThemeTryActivity activity;
    final Context context;

    TryHandler(ThemeTryActivity activity, Context context) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && !activity.destroyed) {
            activity.hideSoftInput();
            activity.finish();
        }
    }
}
