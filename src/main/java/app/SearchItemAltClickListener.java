/*
 * Forwards taps on suggestion items to the search activity's suggest-item handler, and drops them
 * once the activity is destroyed so no handler runs on a torn-down screen.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

public class SearchItemAltClickListener implements AdapterView.OnItemClickListener {

    final SkinSearchActivity host;

    public SearchItemAltClickListener(SkinSearchActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!SkinSearchActivity.isActivityDestroyed(host)) {
            SkinSearchActivity.dispatchSuggestItemClick(host, parent, view, position, id);
        }
    }
}
