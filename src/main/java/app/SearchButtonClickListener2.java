/*
 * Search button handler that does nothing while the activity is paused or cannot search.
 * Otherwise, if the search is closed it opens it. If the search is open and the provider accepts
 * the pending keyword through hasKeyword, it closes the search and clears the results. Both
 * branches refresh the search view afterwards.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

public class SearchButtonClickListener2 implements View.OnClickListener {
    final SkinSearchActivity activity;

    public SearchButtonClickListener2(SkinSearchActivity skinSearchActivity) {
        this.activity = skinSearchActivity;
    }

    @Override
    public void onClick(View view) {
        if (!SkinSearchActivity.isPaused(this.activity)) {
            if (SkinSearchActivity.canSearch(this.activity)) {
                if (!SkinSearchActivity.isSearchOpen(this.activity)) {
                    SkinSearchActivity.openSearch(this.activity);
                    SkinSearchActivity.refreshSearchView(this.activity);
                } else if (SkinSearchActivity.getSearchProvider(this.activity) != null ? SkinSearchActivity.getSearchProvider(this.activity).hasKeyword(SkinSearchActivity.getPendingKeyword(this.activity)) : false) {
                    SkinSearchActivity.setSearchOpen(this.activity, false);
                    SkinSearchActivity.clearResults(this.activity);
                    SkinSearchActivity.refreshSearchView(this.activity);
                }
            }
        }
    }
}
