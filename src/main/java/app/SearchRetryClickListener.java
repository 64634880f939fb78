package app;

import android.view.View;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

/**
 * Retry on the search screen's error view: searches the kept keyword again, or shows the network
 * error while there is no network.
 */
public class SearchRetryClickListener implements View.OnClickListener {
    final SkinSearchActivity activity;

    public SearchRetryClickListener(SkinSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click may arrive after the activity is destroyed; nothing is touched then.
        if (SkinSearchActivity.isActivityDestroyed(activity)) {
            return;
        }
        if (!SkinSearchActivity.checkNetworkAvailable(activity)) {
            SkinSearchActivity.dispatchShowNetworkError(activity);
            return;
        }
        String keyword = SkinSearchActivity.readCurrentKeyword(activity);
        SearchResultProvider presenter = SkinSearchActivity.readSearchPresenter(activity);
        // Loading is shown and the error flag cleared only when the presenter accepted the
        // keyword; otherwise the error view stays.
        if (SkinSearchActivity.readSearchErrored(activity) && keyword != null && presenter != null
                && presenter.updateKeyword(keyword, true)) {
            SkinSearchActivity.assignSearchErrored(activity, false);
            SkinSearchActivity.dispatchShowLoading(activity);
        }
    }
}
