/*
 * Routes a click to InnerAppWindowActivity, choosing by its static isInSettingsState check:
 * onNotPushAnymore while in settings state, onOkClick otherwise; the clicked view is ignored.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.assist.notice.view.InnerAppWindowActivity;

public class OkClickListener implements View.OnClickListener {
    final InnerAppWindowActivity activity;

    public OkClickListener(InnerAppWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (InnerAppWindowActivity.isInSettingsState(activity)) {
            activity.onNotPushAnymore();
        } else {
            activity.onOkClick();
        }
    }
}
