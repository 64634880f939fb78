/*
 * Declares the operations the app category screens call. They load summary, top-category,
 * sub-category and recommended data, show or remove ad and banner items, record statistics and
 * stop loading. Each load method reports through a LoadCallback, which receives either the loaded
 * object or a failure.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppBannerItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppCategorySummaryInfo;
import com.iflytek.inputmethod.blc.entity.v2.NetAppCategorySummaryItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.blc.entity.v2.NetAppTopCategory;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

public interface AppCategoryPresenter {

    AppDownloadManager getDetailView();

    /**
     * 停止数据加载
     */
    void release();

    /**
     * 加载分类摘要信息
     *
     * @param loadCallback 加载回调
     */
    void loadSummary(LoadCallback<NetAppCategorySummaryInfo> loadCallback);

    /**
     * 显示广告条
     */
    void showAdItem(NetAppAdItem entity);

    /**
     * 显示banner
     */
    void showBanner(NetAppBannerItem bannerItem);

    /**
     * 显示banner
     */
    void showBannerWithId(NetAppBannerItem naBannerItem, String logId);

    /**
     * 加载顶级分类
     *
     * @param loadCallback 加载回调
     */
    void loadTopCategory(NetAppCategorySummaryItem item, LoadCallback<NetAppTopCategory> loadCallback);

    /**
     * 设置统计Url
     *
     * @param statUrl 统计Url
     */
    void setStatUrl(String statUrl);

    /**
     * 加载更多分类的app列表，包括推荐分类
     *
     * @param loadCallback 加载回调
     */
    void loadSubCategory(String categoryType, NetAppSubCategory subCategory, String moreId, LoadCallback<NetAppSubCategory> loadCallback);

    /**
     * 记录统计数据
     */
    void recordStat(String statUrl, String categoryId, String moreId);

    /**
     * 加载推荐分类app列表
     *
     * @param loadCallback 加载回调
     */
    void loadRecommend(String categoryType, String categoryId, String moreId, LoadCallback<NetAppSubCategory> loadCallback);

    /**
     * Uses the same callback contract as loadRecommend: the callback receives a NetAppSubCategory
     * or a failure.
     */
    void loadByClientId(String categoryType, String categoryId, String moreId, LoadCallback<NetAppSubCategory> loadCallback);

    /**
     * Takes a single ad entry, the same type showAdItem receives.
     */
    void removeAdItem(NetAppAdItem entity);

    /**
     * 下线分类
     *
     * @param categoryId
     */
    void removeCategory(String categoryId);
}
