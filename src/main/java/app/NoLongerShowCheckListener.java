package app;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * Stores whether the install SD tip should no longer be shown.
 */
class NoLongerShowCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Dialog owner;

    /**
     * Instantiates a new no longer show check listener.
     *
     * @param owner
     *          the owner
     */
    NoLongerShowCheckListener(Dialog owner) {
        this.owner = owner;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Every toggle is persisted at once, so unchecking the box shows the tip again.
        RunConfig.setNoLongerShowInstallSdTip(isChecked);
    }
}
