/*
 * Forwards a click on the cancel area to the listener's onCancel with the current display mode: 0
 * for image, 1 for video, 2 for web or HTML.
 */
package app;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
    final SplashAdView outer;

    CancelClickListener3(SplashAdView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.listener != null) {
            outer.listener.onCancel(outer.mode);
        }
    }
}
