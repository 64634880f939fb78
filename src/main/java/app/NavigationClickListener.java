/*
 * Sends the toolbar's navigation click to the host activity's back handling. It does nothing while
 * the fragment is detached and its activity field is null.
 */
package app;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final SettingPreferenceFragment owner;

    NavigationClickListener(SettingPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.activity != null) {
            this.owner.activity.onBackPressed();
        }
    }
}
