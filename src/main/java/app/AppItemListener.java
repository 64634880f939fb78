package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppBannerItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;

/**
 * Taps and exposures on an app page's items: a sub-category shown or opened, an app opened,
 * downloaded or launched, a banner tapped.
 */
public interface AppItemListener {

    void onSubCategoryExposed(NetAppSubCategory subCategory);

    void onMoreClick(NetAppSubCategory subCategory);

    void onItemClick(NetAppItem item, String downloadArea);

    void onItemDownload(NetAppItem item, String downloadArea);

    void onBannerClick(NetAppBannerItem item);

    void onItemOpen(NetAppItem item);
}
