/*
 * Completes the ad branch of AppCategoryLoader.loadSubCategory. The ad cache returns a list of
 * ads, which is appended to the prepared empty sub-category. hasMoreAd is then set from
 * hasAdAhead, and the caller's callback gets the result. It is called directly, not posted through
 * the loader's handler.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.List;

/**
 * Callback for loadSubCategory when the ad cache has more ads.
 * Appends the loaded ad items to the sub-category and invokes the original callback.
 */
final class SubCategoryLoadCallback3 implements ListLoadCallback {
    final AppCategoryLoader loader;
    private final NetAppSubCategory category;
    private final LoadCallback<NetAppSubCategory> callback;

    SubCategoryLoadCallback3(AppCategoryLoader l, NetAppSubCategory cat,
                             LoadCallback cb) {
        loader = l;
        category = cat;
        callback = cb;
    }

    public void onAdItemsLoaded(List<NetAppAdItem> items, boolean hasMore) {
        // A null or empty list counts as a failure, so the caller never gets an empty sub-category
        // from this path.
        if (items == null || items.isEmpty()) {
            if (callback != null) {
                callback.onLoadFail();
            }
            return;
        }
        for (NetAppAdItem ad : items) {
            category.addAppItem(ad);
        }
        boolean hasAdAhead = loader.adCache.hasAdAhead(category.getId());
        // Set before hasMore() is read below, so the reported flag already reflects the remaining
        // ads.
        category.setHasMoreAd(hasAdAhead);
        if (callback != null) {
            callback.onLoadSuccess(category, category.hasMore());
        }
    }

    @Override
    public void onLoadFail() {
        if (callback != null) {
            callback.onLoadFail();
        }
    }

    @Override
    public void onLoadSuccess(Object object, boolean hasMore) {
        // The raw result is cast to a list of ad items.
        onAdItemsLoaded((List<NetAppAdItem>) object, hasMore);
    }

}
