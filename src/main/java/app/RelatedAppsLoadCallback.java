/*
 * Receives the related-apps sub-category that showItem loads and passes it to the detail view,
 * dropping results that arrive after destroy. When both the list and the current appItem exist, it
 * copies the list without the first app that has the same package name, so the viewed app is not
 * listed among its own related apps.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.ArrayList;
import java.util.List;

class RelatedAppsLoadCallback implements LoadCallback<NetAppSubCategory> {
    final AppDetailPresenterImpl presenter;

    RelatedAppsLoadCallback(AppDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadSuccess(NetAppSubCategory subCategory, boolean fromCache) {
        handleRelated(subCategory, fromCache);
    }

    public void handleRelated(NetAppSubCategory subCategory, boolean fromCache) {
        if (presenter.destroyed) {
            return;
        }
        List<NetAppItem> appItems = subCategory.getAppItems();
        if (appItems != null && !appItems.isEmpty() && presenter.appItem != null) {
            // Works on a copy so the loaded sub-category's own list stays unchanged.
            List<NetAppItem> apps = new ArrayList<>(appItems);
            // Only the first match is removed; for example, [a, b, c] with b matching the current
            // package becomes [a, c].
            for (int i = 0; i < apps.size(); i++) {
                if (TextUtils.equals(apps.get(i).getPackageName(), presenter.appItem.getPackageName())) {
                    apps.remove(i);
                    break;
                }
            }
            NetAppSubCategory netApp = new NetAppSubCategory(subCategory.getId(), subCategory.getName(), apps, null);
            presenter.view.showRelatedApps(netApp);
        } else {
            // With an empty or null list, or no appItem yet, the sub-category is shown as loaded.
            presenter.view.showRelatedApps(subCategory);
        }
    }

    @Override
    public void onLoadFail() {
        // The error is shown only while the presenter is alive.
        if (!presenter.destroyed) {
            presenter.view.showRelatedError();
        }
    }
}
