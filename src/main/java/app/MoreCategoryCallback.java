/*
 * Receives a further page of a sub-category and has the presenter's view show it, unless the
 * presenter is destroyed. Load failures are ignored.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

class MoreCategoryCallback implements LoadCallback {
    final TopCategoryPresenter presenter;

    MoreCategoryCallback(TopCategoryPresenter p) {
        presenter = p;
    }

    @Override
    public void onLoadSuccess(Object object, boolean istrue) {
        // The callback is raw, so the result is cast; anything other than a NetAppSubCategory
        // throws ClassCastException.
        handleMoreLoaded((NetAppSubCategory)object, istrue);
    }

    public void handleMoreLoaded(NetAppSubCategory netAppSubCategory, boolean flag) {
        if (!presenter.destroyed) {
            presenter.view.showMoreCategory(netAppSubCategory);
        }
    }

    @Override
    public void onLoadFail() {
        
    }
}
