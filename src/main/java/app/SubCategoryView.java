/*
 * Presenter interface that adds showSubCategory to AppPresenterBase.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;

public interface SubCategoryView extends AppPresenterBase {

    /**
     * 显示子类别
     *
     * @param category 子类别
     */
    void showSubCategory(NetAppSubCategory category);
}
