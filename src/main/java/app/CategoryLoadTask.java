/*
 * Loads the detail item by app id and category ids. run asks the presenter's download service for
 * the sub-category through loadByClientId, and SubCategoryLoadCallback passes its first app on to
 * the callback that was set before run.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

class CategoryLoadTask extends LoadCallbackTask {
    final AppDetailPresenterImpl presenter;
    final String appId;
    final String categoryId;
    final String parentId;

    CategoryLoadTask(AppDetailPresenterImpl presenter, String id, String categoryId, String parentId) {
        this.presenter = presenter;
        this.appId = id;
        this.categoryId = categoryId;
        this.parentId = parentId;
    }

    @Override
    public void run() {
        LoadCallback<NetAppItem> callback = getCallback();
        // The callback may be null; SubCategoryLoadCallback checks for that before every use.
        presenter.downloadManager.loadByClientId(appId, categoryId, parentId, presenter.wrapRelatedCallback(callback));
    }
}
