package com.iflytek.mmp.core.webcore;

import android.view.View;

/**
 * Drives the XProgressView from the page's load progress: it shows while a page loads and hides
 * once it is done or has failed.
 */
public class VitualWebViewProgressHelper {

    /** state: the load goes on. */
    public static final int STATE_LOADING = 1;
    /** state: the load failed. */
    public static final int STATE_ERROR = 0;

    private XProgressView progressView;

    public void setProgressView(XProgressView progressView) {
        this.progressView = progressView;
    }

    /**
     * A missing progress view makes this a no-op. An error, or progress of 100 or more, fills the
     * bar and hides it; the next loading call shows it again.
     */
    public void handleProgress(int progress, int state) {
        if (this.progressView == null) {
            return;
        }
        if (state == STATE_ERROR || progress >= 100) {
            this.progressView.setProgress(100);
            this.progressView.setVisibility(View.GONE);
            return;
        }
        this.progressView.setVisibility(View.VISIBLE);
        this.progressView.setProgress(progress);
    }
}
