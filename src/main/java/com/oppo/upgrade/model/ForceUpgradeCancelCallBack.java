package com.oppo.upgrade.model;

/**
 * Told when the user backs out of a forced upgrade (the host app then closes itself).
 */
public interface ForceUpgradeCancelCallBack {

    /**
     * Called when the user backs out of a forced upgrade.
     */
    void OnForceUpgradeCancel();
}
