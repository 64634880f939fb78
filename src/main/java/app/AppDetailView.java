/*
 * Detail-page view contract: the load-view states for one NetAppItem, plus the related-apps list
 * or its error.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.IBaseLoadView;

/**
 * 应用详情展示 view
 */
public interface AppDetailView extends IBaseLoadView<AppDetailPresenter, NetAppItem>{
    void showRelatedError();

    void showRelatedApps(NetAppSubCategory subCategory);
}
