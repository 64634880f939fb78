/*
 * Handles sub-category loads for TopCategoryPresenter. The first result after a top-category load
 * becomes the page's recommended category and reveals the data view. Later results are appended
 * and a stat is recorded. The presenter's recommendLoaded flag picks the path, and onDataLoaded
 * resets it.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

class RecommendCategoryCallback implements LoadCallback {
    final TopCategoryPresenter presenter;

    RecommendCategoryCallback(TopCategoryPresenter p) {
        presenter = p;
    }

    @Override
    public void onLoadSuccess(Object object, boolean istrue) {
        handleRecommendLoaded((NetAppSubCategory)object, istrue);
    }

    public void handleRecommendLoaded(NetAppSubCategory category, boolean hasMore) {
        if (presenter.destroyed) {
            return;
        }
        // recommendLoaded becomes true only here, so a failure before this point leaves the page
        // in its error state.
        if (!presenter.recommendLoaded) {
            presenter.topCategory.setRecommendCategory(category);
            presenter.view.hideLoadView();
            presenter.view.showDataView(presenter.topCategory);
            presenter.recommendLoaded = true;
        } else {
            presenter.view.addSubCategory(category);
            presenter.downloadManager.recordStat(presenter.topCategory.getStatUrl(),
                    presenter.topCategory.getCategoryId(), presenter.comeFrom);
        }
    }

    @Override
    public void onLoadFail() {
        if (presenter.destroyed) {
            return;
        }
        // A failed first load shows the reload error, while a failed later page only shows the
        // empty view.
        if (!presenter.recommendLoaded) {
            presenter.loaded = false;
            presenter.view.hideDataView();
            presenter.view.showLoadErrorView(presenter.context.getString(StringRes4.setting_reload_button_text));
        } else {
            presenter.view.showEmptyView();
        }
    }
}
