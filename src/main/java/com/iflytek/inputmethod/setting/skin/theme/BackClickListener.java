package com.iflytek.inputmethod.setting.skin.theme;

import android.view.View;

/**
 * A tap on the preview's message closes the preview (through the handler, as the input view's
 * finish does).
 */
class BackClickListener implements View.OnClickListener {

    final ThemeTryActivity activity;

    BackClickListener(ThemeTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.handler != null) {
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.finish();
        }
    }
}
