package app;

import androidx.preference.Preference;

/**
 * A settings page that handles clicks on its preferences.
 */
public interface PreferenceClickHandler extends Preference.OnPreferenceClickListener {
}
