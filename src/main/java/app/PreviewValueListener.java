package app;

import android.preference.Preference;

/**
 * Called with the entry value chosen in a preview list dialog.
 */
public interface PreviewValueListener {
    /**
     * @param preference the preference
     * @param value 选择的值
     */
    void onValueChosen(Preference preference, String value);
}
