/*
 * For any toolbar menu item, launches settings view type 13312 through SettingLauncher with the
 * fragment's context, and reports the click as handled.
 */
package app;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

class HandwritingMenuListener implements Toolbar.OnMenuItemClickListener {
    final SettingPreferenceFragment owner;

    HandwritingMenuListener(SettingPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SettingLauncher.launch(this.owner.getContext(), 13312);
        return true;
    }
}
