/*
 * Routes navigations in the splash web view. imejsbridge URLs with authority splash.pause or
 * splash.finish become listener calls, and any other URL becomes an ad click of type 2.
 */
package app;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SplashWebViewClient extends WebViewClient {
    final SplashAdView outer;

    SplashWebViewClient(SplashAdView outer) {
        this.outer = outer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Bridge URLs with any other authority fall through and are reported as ad clicks.
        if (uri != null && "imejsbridge".equals(uri.getScheme())) {
            if ("splash.pause".equals(uri.getAuthority())) {
                if (outer.listener != null) {
                    outer.listener.onVideoPause();
                }
                return true;
            } else if ("splash.finish".equals(uri.getAuthority())) {
                if (outer.listener != null) {
                    outer.listener.onSplashFinish();
                }
                return true;
            }
        }
        // Returning true stops the web view from loading the page itself; with no listener, the
        // default handling applies.
        if (outer.listener != null) {
            outer.listener.onAdClick(2, url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
