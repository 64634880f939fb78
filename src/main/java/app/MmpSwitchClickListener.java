/*
 * Toggles a switch on each click. It flips the activity's flag, swaps the given image to the
 * matching on or off drawable, logs the matching stat event, and updates the stored switch state.
 */
package app;

import android.view.View;
import android.widget.ImageView;

import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpSwitchClickListener implements View.OnClickListener {

    final MmpBaseActivity activity;
    
    final ImageView switchView;

    public MmpSwitchClickListener(MmpBaseActivity activity, ImageView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {
        if (MmpBaseActivity.isSwitchOn(activity)) {
            MmpBaseActivity.setSwitchOn(activity, false);
            switchView.setBackgroundResource(DrawableIds2.switch_off);
            MmpBaseActivity.logStat(activity, "FT69004", "1");
            // updateSwitchState receives the previous state, not the new one. Turning the switch
            // off passes true, and turning it on passes false.
            MmpBaseActivity.updateSwitchState(activity, true);
        } else {
            MmpBaseActivity.setSwitchOn(activity, true);
            switchView.setBackgroundResource(DrawableIds2.switch_on);
            MmpBaseActivity.logStat(activity, "FT69003", "1");
            MmpBaseActivity.updateSwitchState(activity, false);
        }
    }

}
