// Stand-in for the operation banner web-page ad client (ads are not part of this build): it only keeps the ad it is bound to.
package app;

import android.webkit.WebViewClient;

/**
 * The web view client of an operation card's web page ad. Web page ads are not shown in this
 * build (the item views never host a web view), so it only keeps what it was bound to.
 */
public class BannerAdWebViewClient extends WebViewClient {

    private final OperationPresenter presenter;
    private AdCardItem adData;

    public BannerAdWebViewClient(OperationPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Binding again replaces the previous ad; null is kept as well.
     */
    public void bindAdData(AdCardItem adData) {
        this.adData = adData;
    }
}
