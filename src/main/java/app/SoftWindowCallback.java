/*
 * Touch exploration callback that only turns hover on when enabled is true; unlike
 * SettingsCallback, it never touches notifyFlag.
 */
package app;

class SoftWindowCallback implements TouchExplorationListener {
    final ImeManager2 manager;

    SoftWindowCallback(ImeManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onTouchExplorationChecked(boolean enabled) {
        if (enabled) {
            this.manager.inputViewManager.setHoverEnabled(true);
        }
    }
}
