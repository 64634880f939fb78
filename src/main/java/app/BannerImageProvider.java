/*
 * Serves the owner's banner list to the banner adapter. The count and each image URL are read
 * straight from the list, with every element cast to a banner item, and a fixed placeholder
 * resource is used while images load.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinBannerItem;

import java.util.List;

class BannerImageProvider implements BannerSource {
    final SkinRecommendSubView owner;
    final List banners;

    BannerImageProvider(SkinRecommendSubView skinRecommendSubView, List list) {
        owner = skinRecommendSubView;
        banners = list;
    }

    @Override
    public int getCount2() {
        return banners.size();
    }

    @Override
    public String getImageUrl(int position) {
        return ((NetworkRecommendSkinBannerItem) banners.get(position)).mBannerUrl;
    }

    @Override
    public int getPlaceholderRes() {
        return ResourceIds3.banner_holder;
    }
}
