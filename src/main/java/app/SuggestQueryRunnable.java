/*
 * Posted task that sets the query it was built with as the keyword on the result grid's
 * SearchSkinAdapter.
 */
package app;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

public class SuggestQueryRunnable implements Runnable {
    final SkinSearchActivity activity;
    final String query;

    public SuggestQueryRunnable(SkinSearchActivity skinSearchActivity, String query) {
        this.activity = skinSearchActivity;
        this.query = query;
    }

    @Override
    public void run() {
        // The update is skipped once the activity is destroyed or while the grid has no adapter,
        // so the cast never receives null.
        if (!SkinSearchActivity.isActivityDestroyed(activity) && SkinSearchActivity.readResultGrid(activity).getAdapter() != null) {
            ((SearchSkinAdapter) SkinSearchActivity.readResultGrid(activity).getAdapter()).setKeyword(query);
        }
    }
}
