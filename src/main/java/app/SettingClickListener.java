/*
 * Calls toggleState on InnerAppWindowActivity for every click, ignoring the view; the other two
 * listeners read isInSettingsState.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.assist.notice.view.InnerAppWindowActivity;

public class SettingClickListener implements View.OnClickListener {
    final InnerAppWindowActivity activity;

    public SettingClickListener(InnerAppWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleState();
    }
}
