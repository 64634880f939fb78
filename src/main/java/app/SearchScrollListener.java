/*
 * Loads the next page of skin search results when the list comes to rest on its last item.
 */
package app;

import android.widget.AbsListView;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

public class SearchScrollListener implements AbsListView.OnScrollListener {

    final SkinSearchActivity host;

    public SearchScrollListener(SkinSearchActivity host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll events that arrive after the activity is destroyed are ignored.
        if (!SkinSearchActivity.isActivityDestroyed(host)) {
            // 滚到底部
            if (scrollState == SCROLL_STATE_IDLE
                    && SkinSearchActivity.readSearchPresenter(host) != null) {
                // 滚到底部，且有更多结果
                if (view.getLastVisiblePosition() == view.getCount() - 1
                        && SkinSearchActivity.readSearchPresenter(host).canLoadMore(SkinSearchActivity.readSearchEditText(host)
                                .getText().toString())) {
                    // Example: with 20 rows, a last visible position of 19 and more results for
                    // the typed text, this shows the footer, clears the error flag and starts the
                    // fetch, in that order.
                    SkinSearchActivity.dispatchShowLoadMore(host);
                    SkinSearchActivity.assignSearchErrored(host, false);
                    SkinSearchActivity.dispatchRefreshSearch(host);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
