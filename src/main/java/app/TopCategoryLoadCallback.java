/*
 * Receives the top-category load for TopCategoryPresenter. On success it marks the presenter
 * loaded and passes the data to onDataLoaded. On failure it clears loaded, hides the data view and
 * shows a reload error. Both paths do nothing once the presenter is destroyed.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppTopCategory;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

class TopCategoryLoadCallback implements LoadCallback {
    final TopCategoryPresenter presenter;

    TopCategoryLoadCallback(TopCategoryPresenter p) {
        presenter = p;
    }

    @Override
    public void onLoadSuccess(Object object, boolean istrue) {
        handleTopCategoryLoaded((NetAppTopCategory)object, istrue);
    }

    public void handleTopCategoryLoaded(NetAppTopCategory category, boolean hasMore) {
        if (!presenter.destroyed) {
            presenter.loaded = true;
            presenter.onDataLoaded(category);
        }
    }

    @Override
    public void onLoadFail() {
        if (!presenter.destroyed) {
            presenter.loaded = false;
            presenter.view.hideDataView();
            presenter.view.showLoadErrorView(presenter.context.getString(StringRes4.setting_reload_button_text));
        }
    }
}
