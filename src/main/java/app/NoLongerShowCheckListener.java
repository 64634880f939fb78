package app;

import android.widget.CompoundButton;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * Stores whether the install SD tip should no longer be shown.
 */
class NoLongerShowCheckListener implements CompoundButton.OnCheckedChangeListener {

    final InstallSdTipDialog owner;

    /**
     * Instantiates a new no longer show check listener.
     *
     * @param owner
     *          the owner
     */
    NoLongerShowCheckListener(InstallSdTipDialog owner) {
        this.owner = owner;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Every toggle is persisted at once, so unchecking the box shows the tip again.
        RunConfig.setNoLongerShowInstallSdTip(isChecked);
    }
}
