package com.iflytek.inputmethod.setting;

import com.oppo.upgrade.model.ForceUpgradeCancelCallBack;

/**
 * Told by the upgrade screens when the user turns down a forced upgrade: this version may not be
 * used on, so the update settings screen closes.
 */
class UpgradeResultListener implements ForceUpgradeCancelCallBack {

    private final UpdateSettingsActivity activity;

    UpgradeResultListener(UpdateSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnForceUpgradeCancel() {
        // Only this screen closes; the listener keeps the activity until the upgrade screens drop
        // the callback.
        activity.finish();
    }
}
