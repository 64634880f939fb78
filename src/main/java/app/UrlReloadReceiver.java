/*
 * Broadcast receiver that loads a stored URL into a browser container on each broadcast. The
 * container is held through a WeakReference, and broadcasts that arrive after the reference is
 * cleared are ignored. setUrl changes which URL the next broadcast loads.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.common.util.WebViewFixUtil;
import com.iflytek.mmp.core.webcore.BrowserContainer;

import java.lang.ref.WeakReference;

final class UrlReloadReceiver extends BroadcastReceiver {
    private WeakReference<BrowserContainer> containerRef;
    private String url;

    UrlReloadReceiver(String url, BrowserContainer container) {
        this.url = url;
        this.containerRef = new WeakReference<>(container);
    }

    final void setUrl(String url) {
        this.url = url;
    }

    public final void onReceive(Context context, Intent intent) {
        BrowserContainer browserContainer = this.containerRef.get();
        if (browserContainer != null) {
            // Passes the browser core and the URL to WebViewFixUtil.urlCheckAvoidAttack before
            // loadUrl runs.
            WebViewFixUtil.urlCheckAvoidAttack(browserContainer.getBrowserCore(), this.url);
            browserContainer.loadUrl(this.url);
        }
    }
}
