/*
 * Applies a change to the skin subscribe check box through the page, then accepts it.
 */
package app;

import androidx.preference.Preference;

class SkinSwitchChangeListener implements Preference.OnPreferenceChangeListener {
    final SkinSubscribePage page;

    SkinSwitchChangeListener(SkinSubscribePage page) {
        this.page = page;
    }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The new value is cast to Boolean; true shows the grid and false shows the hint.
            page.applySubscribeState((Boolean) newValue);
            // Returning true lets the check box update its own checked state.
            return true;
        }
    }
