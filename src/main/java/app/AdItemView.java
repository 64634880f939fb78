// Stand-in for the theme detail page's ad/activity banner view (ad SDK pieces are not part of this build): it shows no ad and closes itself when told of an ad.
package app;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinBannerItem;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * The attached-resource view of the theme detail page (type 0 activity banner, 1 ad). It stays
 * empty and hidden; any ad result closes it through the ad listener.
 */
class AdItemView extends LinearLayout {

    private ThemeViewListener adListener;

    AdItemView(int type, Context context, NetworkRecommendSkinBannerItem bannerItem, SettingViewController controller) {
        super(context);
    }

    void setAssistService(AssistProcessService assistService) {
    }

    void setAdProcessor(AdProcessor adProcessor) {
    }

    void setAdListener(ThemeViewListener listener) {
        this.adListener = listener;
    }

    void initView() {
        // GONE rather than INVISIBLE, so the page lays out as if the view were not there.
        setVisibility(View.GONE);
    }

    void onAdLoaded(NetAdInfoItem adInfoItem) {
        // A loaded ad is not shown; it closes the view just as a failure does.
        close();
    }

    void onAdFailed() {
        close();
    }

    void onHide() {
    }

    void onDestroy() {
        // With the listener dropped, a later ad result reaches nobody.
        adListener = null;
    }

    private void close() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
