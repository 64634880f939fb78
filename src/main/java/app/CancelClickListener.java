/*
 * Routes a click to InnerAppWindowActivity, choosing by the activity's static isInSettingsState
 * check: onCancelClick while in settings state, onCloseClick otherwise; the clicked view is
 * ignored.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.assist.notice.view.InnerAppWindowActivity;

public class CancelClickListener implements View.OnClickListener {
    final InnerAppWindowActivity activity;

    public CancelClickListener(InnerAppWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (InnerAppWindowActivity.isInSettingsState(activity)) {
            activity.onCancelClick();
        } else {
            activity.onCloseClick();
        }
    }
}
