/*
 * View contract for a top-category page on top of IBaseLoadView. It can show a further
 * sub-category page, append a sub-category, and show an empty state, which
 * RecommendCategoryCallback uses when a later page fails.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.blc.entity.v2.NetAppTopCategory;
import com.iflytek.inputmethod.common.mvp.load.IBaseLoadView;

public interface TopCategoryView extends IBaseLoadView<SubCategoryView, NetAppTopCategory> {
    /**
     * 显示更多内容
     *
     * @param category 子类别
     */
    void showMoreCategory(NetAppSubCategory category);

    /**
     * 添加子类别
     */
    void addSubCategory(NetAppSubCategory category);

    void showEmptyView();
}
