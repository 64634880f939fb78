/*
 * Opens the target of a tapped banner, passing the owner's context, host, assist service and view
 * type to BannerActionHandler. pos indexes owner.banners directly, which relies on
 * BannerDataProvider giving the gallery that list's size as its count.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.common.support.gallery.EcoGalleryAdapterView;

class GalleryItemClickListener implements EcoGalleryAdapterView.OnItemClickListener {
    final ExpressionRecommendView owner;

    @Override
    public void onItemClick(EcoGalleryAdapterView<?> ecoGalleryAdapterView, View view, int pos,
                            long id) {
        //跳转到Banner页面
        BannerActionHandler.handleBannerClick(owner.context, owner.banners.get(pos), owner.host,
                owner.dataManager.getAssistService(), owner.getViewType());
    }

    GalleryItemClickListener(ExpressionRecommendView view) {
        this.owner = view;
    }
}
