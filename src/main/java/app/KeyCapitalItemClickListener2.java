/*
 * Handles a tap in the capital grid. Unless the owner suppresses listeners, it saves the position
 * as the key capital type, marks and redraws it in the adapter, and asks the candidate view to
 * reset. Positions follow the grid texts: 0 big, 1 small, 2 default.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class KeyCapitalItemClickListener2 implements AdapterView.OnItemClickListener{
    final CustomKeySettingsView owner;

    KeyCapitalItemClickListener2(CustomKeySettingsView keySettingsView) {
        owner = keySettingsView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (owner.suppressListener) return;
        Settings.setKeyCapitalType(position);
        owner.capitalAdapter.setClickPostion(position);
        owner.capitalAdapter.notifyDataSetChanged();
        owner.callback.resetCandidates();
    }
}
