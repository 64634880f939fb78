package app;

import android.view.MenuItem;

/**
 * Declines every click so the item gets default handling.
 */
class NoOpMenuListener implements MenuItemCallback2 {
    final SettingPreferenceFragment owner;

    NoOpMenuListener(SettingPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
