/*
 * Tag-selection handler for the suggestion list. It looks up the chosen suggestion by index,
 * records a stat log entry for it, and then runs it as a search through dispatchSearchText.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

public class SuggestionClickListener implements OnTagSelectedListener {
    final SkinSearchActivity activity;

    public SuggestionClickListener(SkinSearchActivity skinSearchActivity) {
        this.activity = skinSearchActivity;
    }

    @Override
    public void onSelected(int index) {
        // A null list, an index outside the list and an empty suggestion are all ignored.
        if (SkinSearchActivity.readSuggestions(activity) != null && index >= 0 && index < SkinSearchActivity.readSuggestions(activity).size()) {
            String suggestion = (String)SkinSearchActivity.readSuggestions(activity).get(index);
            if (!TextUtils.isEmpty(suggestion)) {
                // The activity's shared builder is created lazily and reset to length zero before
                // reuse, so the log key is exactly ThemeSearch_ followed by the suggestion, for
                // example ThemeSearch_cat.
                if (SkinSearchActivity.readSearchBuilder(activity) == null) {
                    SkinSearchActivity.assignSearchBuilder(activity, new StringBuilder());
                }
                SkinSearchActivity.readSearchBuilder(activity).setLength(0);
                (SkinSearchActivity.readSearchBuilder(activity)).append("ThemeSearch_").append(suggestion);
                LogAgent.collectStatLog(SkinSearchActivity.readSearchBuilder(activity).toString(), 1);
                SkinSearchActivity.dispatchSearchText(activity, suggestion);
            }
        }
    }
}
