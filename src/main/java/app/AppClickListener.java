/*
 * Callbacks through which the banner, app rows and subcategory rows report clicks, downloads and
 * exposure; the item callbacks also carry the statistics page name.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppBannerItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;

public interface AppClickListener {

    void onBannerClick(NetAppBannerItem item);

    void onItemClick(NetAppItem item, String page);

    void onItemDownload(NetAppItem item, String page);

    void onMoreClick(NetAppSubCategory subCategory);

    void onSubCategoryExposed(NetAppSubCategory subCategory);
}
