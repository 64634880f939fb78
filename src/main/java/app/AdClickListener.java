/*
 * Reports a click on the splash image to the listener as ad click type 0 with no URL, but only
 * when a listener is registered.
 */
package app;

import android.view.View;

class AdClickListener implements View.OnClickListener {
    final SplashAdView outer;

    AdClickListener(SplashAdView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.listener != null) {
            outer.listener.onAdClick(0, null);
        }
    }
}
