/*
 * Dialog click handler for a PreviewListPreference. It records the clicked index on the
 * preference, then passes the chosen entry value string to the preference's value listener. A
 * negative index, no entry values or no listener skip the callback.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.view.preference.PreviewListPreference;

public class PreviewClickListener implements DialogInterface.OnClickListener {
    final PreviewListPreference preference;

    public PreviewClickListener(final PreviewListPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int item) {
        PreviewListPreference.setClickedIndex(this.preference, item);
        CharSequence[] entryValues = this.preference.getEntryValues();
        if (PreviewListPreference.getValueListener(this.preference) != null && entryValues != null && item >= 0) {
            String value = entryValues[item].toString();
            PreviewListPreference.getValueListener(this.preference).onValueChosen(this.preference, value);
        }
    }
}
