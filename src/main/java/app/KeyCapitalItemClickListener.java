/*
 * Applies a key-capital choice from a list. When the preference's main process is available, the
 * listener passes the clicked position to setInt(20519, ...), marks that position in the capital
 * adapter, redraws the list, and then calls updateCapital. Without a main process the click
 * changes nothing, not even the highlight.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.setting.view.preference.keyboard.KeyCapitalPreference;

public class KeyCapitalItemClickListener implements AdapterView.OnItemClickListener {
    final KeyCapitalPreference preference;

    /**
     * <p>Constructor for KeyCapitalItemClickListener.</p>
     *
     * @param keyCapitalPreference a {@link com.iflytek.inputmethod.setting.view.preference.keyboard.KeyCapitalPreference} object.
     */
    public KeyCapitalItemClickListener(KeyCapitalPreference keyCapitalPreference) {
        this.preference = keyCapitalPreference;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (KeyCapitalPreference.getMainProcess(this.preference) != null) {
            KeyCapitalPreference.getMainProcess(this.preference).setInt(20519, position);
            KeyCapitalPreference.getCapitalAdapter(this.preference).setClickPostion(position);
            KeyCapitalPreference.getCapitalAdapter(this.preference).notifyDataSetChanged();
            KeyCapitalPreference.getMainProcess(this.preference).updateCapital();
        }
    }
}
