/*
 * Drives one top-category page. fetchData requests the category, TopCategoryLoadCallback passes it
 * to onDataLoaded, and that method records a stat. It then either loads the recommended
 * sub-category through RecommendCategoryCallback or shows the page directly. Further pages come
 * from showSubCategory and onSubCategoryExposed, which pass the last item's sort number as the
 * cursor and differ only in the callback that receives the page. The callbacks read and write this
 * presenter's package-visible view, topCategory and recommendLoaded fields, plus base-class state.
 */
package app;

import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.blc.entity.v2.NetAppCategorySummaryItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.blc.entity.v2.NetAppTopCategory;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.List;

/**
 * Loads one top category, then preloads its recommended sub-category; the screen stays hidden
 * until that arrives, or is shown at once when the category has none.
 */
class TopCategoryPresenter extends AppBasePresenter<NetAppTopCategory> implements SubCategoryView {
    TopCategoryView view;
    NetAppTopCategory topCategory;
    /**
     * Cleared by onDataLoaded and set by RecommendCategoryCallback after the first recommended
     * page; it decides whether a page becomes the recommended category or is appended.
     */
    boolean recommendLoaded = false;
    private NetAppCategorySummaryItem summaryItem;
    private LoadCallback<NetAppTopCategory> topCategoryCallback = new TopCategoryLoadCallback(this);
    private LoadCallback<NetAppSubCategory> recommendCallback = new RecommendCategoryCallback(this);
    private LoadCallback<NetAppSubCategory> moreCallback = new MoreCategoryCallback(this);

    TopCategoryPresenter(Context context, SettingViewController settingViewController, TopCategoryView topCategoryView, NetAppCategorySummaryItem item) {
        super(context, settingViewController, topCategoryView);
        this.view = topCategoryView;
        this.summaryItem = item;
    }

    @Override
    protected void fetchData(LoadCallback<NetAppTopCategory> callback) {
        // The callback argument is not used; results always go to topCategoryCallback.
        downloadManager.loadTopCategory(summaryItem, topCategoryCallback);
    }

    @Override
    protected void onSubCategoryLoaded(NetAppSubCategory category) {
        Intent intent = new Intent();
        intent.putExtra("category_id", category.getId());
        intent.putExtra("category_parent_id", summaryItem.getCategoryId());
        intent.putExtra("state_url", topCategory.getStatUrl());
        // Passes the sub-category id, its parent category id and the top category's stat URL to
        // the next page as intent extras.
        dataCallback.switchTo(19968, 1, intent);
    }

    @Override
    protected String getPageId() {
        return "1001";
    }

    @Override
    protected String getStateUrl() {
        // topCategory is null until onDataLoaded runs, so a call before the first load throws
        // NullPointerException.
        return topCategory.getStatUrl();
    }

    @Override
    public void onSubCategoryExposed(NetAppSubCategory category) {
        if (category == null || destroyed) {
            return;
        }
        List<NetAppItem> appItems = category.getAppItems();
        // Needs at least one app item, because an empty list throws. The last item's sort number
        // is the cursor; for example, a last sort of 30 sends "30".
        final String sortNum = String.valueOf(appItems.get(appItems.size() - 1).getSortNumber());
        downloadManager.loadSubCategory(summaryItem.getCategoryId(), category, sortNum, recommendCallback);
    }

    @Override
    protected void onDataLoaded(NetAppTopCategory category) {
        topCategory = category;

        //记录统计数据
        downloadManager.recordStat(topCategory.getStatUrl(), topCategory.getCategoryId(), comeFrom);

        //预加载推荐分类数据，并显示出来
        recommendLoaded = false;
        // Without a recommended category the page is shown at once with its other sections.
        if (topCategory.getRecommendCategory() != null) {
            // A null cursor marks the initial load of the recommended category.
            downloadManager.loadSubCategory(topCategory.getCategoryId(), topCategory.getRecommendCategory(), null, recommendCallback);
        } else {
            view.hideLoadView();
            view.showDataView(topCategory);
        }
    }

    @Override
    public void showSubCategory(NetAppSubCategory category) {
        if (category == null || destroyed) {
            return;
        }
        List<NetAppItem> appItems = category.getAppItems();
        final String sortNum = String.valueOf(appItems.get(appItems.size() - 1).getSortNumber());
        // Same cursor rule as onSubCategoryExposed, but the page goes to moreCallback and is shown
        // through showMoreCategory.
        downloadManager.loadSubCategory(summaryItem.getCategoryId(), category, sortNum, moreCallback);
    }
}
