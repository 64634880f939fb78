package app;

import androidx.preference.Preference;

/**
 * A settings page that handles value changes of its preferences.
 */
public interface PreferenceChangeHandler extends Preference.OnPreferenceChangeListener {
}
