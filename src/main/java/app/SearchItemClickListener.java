/*
 * Forwards taps on network result items to the search activity's network-item handler, and drops
 * them once the activity is destroyed so no handler runs on a torn-down screen.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SkinSearchActivity host;

    public SearchItemClickListener(SkinSearchActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!SkinSearchActivity.isActivityDestroyed(host)) {
            SkinSearchActivity.dispatchNetworkItemClick(host, parent, view, position, id);
        }
    }
}
