/*
 * Toolbar menu listener that handles nothing: it returns false for every item, so the click is
 * left unconsumed.
 */
package app;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

class NoOpMenuListener implements Toolbar.OnMenuItemClickListener {
    final SettingPreferenceFragment owner;

    NoOpMenuListener(SettingPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
