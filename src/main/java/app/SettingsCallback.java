/*
 * Handles the touch exploration result for SettingsObserver. True sets the manager's notifyFlag
 * and enables hover; false only clears the flag, so later settings changes check again.
 */
package app;

class SettingsCallback implements TouchExplorationListener {
    final SettingsObserver owner;

    SettingsCallback(SettingsObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onTouchExplorationChecked(boolean enabled) {
        if (enabled) {
            this.owner.owner.notifyFlag = true;
            this.owner.owner.inputViewManager.setHoverEnabled(true);
        } else {
            this.owner.owner.notifyFlag = false;
        }

    }
}
