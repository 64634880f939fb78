/*
 * Supplies banner images to the banner adapter from the view's bannerList. It reads the list on
 * every call, so a refill shows without building a new source.
 */
package app;

import com.iflytek.inputmethod.blc.entity.ExpressionBanner;

class BannerSource2 implements BannerSource {
    final ExpressionPictureView view;

    BannerSource2(ExpressionPictureView view) {
        this.view = view;
    }

    @Override
    public String getImageUrl(int id) {
        // Out-of-range ids and null entries give a null url.
        return view.bannerList != null && id < view.bannerList.size() && view.bannerList.get(id) != null ? ((ExpressionBanner) view.bannerList.get(id)).mBannerUrl : null;
    }

    @Override
    public int getCount2() {
        return view.bannerList != null ? view.bannerList.size() : 0;
    }

    @Override
    public int getPlaceholderRes() {
        return ResourceIds3.banner_holder;
    }
}
