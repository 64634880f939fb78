/*
 * Forwards a click on the attached view to the activity's onButtonClick, ignoring which view was
 * clicked.
 */
package app;

import android.view.View;

import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpButtonClickListener implements View.OnClickListener {

    final MmpBaseActivity activity;

    public MmpButtonClickListener(MmpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick();
    }
}
