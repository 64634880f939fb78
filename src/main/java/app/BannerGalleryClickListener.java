/*
 * Forwards a tap on a banner gallery item to BannerActionHandler, passing the banner at the tapped
 * position with the page's context, navigator, assist service and view type.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.blc.entity.ExpressionBanner;
import com.iflytek.inputmethod.common.support.gallery.EcoGalleryAdapterView;

class BannerGalleryClickListener
    implements com.iflytek.inputmethod.common.support.gallery.EcoGalleryAdapterView.OnItemClickListener
{
    final ExpressionClassifyPage page;

    BannerGalleryClickListener(ExpressionClassifyPage expressionclassifypage)
    {
        page = expressionclassifypage;
    }

    @Override
    public void onItemClick(EcoGalleryAdapterView<?> ecogalleryadapterview, View view, int i, long l)
    {
        // banners was non-empty when setupBanner built this gallery, since the gallery is only
        // created then.
        BannerActionHandler.handleBannerClick(page.context, (ExpressionBanner)page.banners.get(i), page.navigator, page.manager.getAssistService(), page.getViewType());
    }
}
