/*
 * Click handler that flips the popup's switch. It stores the new state, swaps the button
 * background between the switch_on and switch_off drawables, and passes the new value to
 * updateSwitch.
 */
package app;

import android.view.View;

import com.iflytek.viafly.mmp.MmpPopupActivity;

public class SwitchToggleListener implements View.OnClickListener {
    final MmpPopupActivity activity;

    public SwitchToggleListener(MmpPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The current state is read from the activity on every click, so each click moves to the
        // opposite of the stored state.
        if (MmpPopupActivity.isSwitchOn(activity)) {
            MmpPopupActivity.setSwitchOn(activity, false);
            MmpPopupActivity.getSwitchButton(activity).setBackgroundResource(DrawableIds2.switch_off);
            MmpPopupActivity.updateSwitch(activity, false);
        } else {
            MmpPopupActivity.setSwitchOn(activity, true);
            MmpPopupActivity.getSwitchButton(activity).setBackgroundResource(DrawableIds2.switch_on);
            MmpPopupActivity.updateSwitch(activity, true);
        }
    }
}
