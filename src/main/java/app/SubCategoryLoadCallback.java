/*
 * Adapts the sub-category returned by a lookup by app id into the item result the load view
 * expects. It stores the sub-category's stat URL on the presenter, takes the first app as appItem
 * and reports it as a non-cached success; an empty or null list becomes a failure.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.List;

class SubCategoryLoadCallback implements LoadCallback<NetAppSubCategory> {
    final AppDetailPresenterImpl presenter;
    final LoadCallback<NetAppItem> callback;

    SubCategoryLoadCallback(AppDetailPresenterImpl presenter, LoadCallback<NetAppItem> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }


    @Override
    public void onLoadSuccess(NetAppSubCategory subCategory, boolean fromCache) {
        handleCategory(subCategory, fromCache);
    }

    public void handleCategory(NetAppSubCategory subCategory, boolean fromCache) {
        // Stored before the list check, so even an empty result updates the stat URL that
        // getStateUrl returns for later downloads and navigation.
        presenter.statUrl = subCategory.getStatUrl();
        List<NetAppItem> appItems = subCategory.getAppItems();
        if (appItems != null && !appItems.isEmpty()) {
            // Only the first app is used; any others in the list are ignored. appItem is set even
            // when there is no callback to notify.
            presenter.appItem = appItems.get(0);
            if (callback != null) {
                callback.onLoadSuccess(presenter.appItem, false);
            }
        } else if (callback != null) {
            callback.onLoadFail();
        }
    }

    @Override
    public void onLoadFail() {
        // Load failures pass straight through to the wrapped callback, if there is one.
        if (callback != null) {
            callback.onLoadFail();
        }
    }
}
