/*
 * Download listener for the landing activity's web page; a download started by the page triggers
 * no action in its callback.
 */
package app;

import android.webkit.DownloadListener;

import com.iflytek.voicead.activity.LandingActivity;

public class LandingDownloadListener implements DownloadListener {
    final LandingActivity activity;

    private LandingDownloadListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    }

    /**
     * Takes a chrome client as well, but only the activity is kept.
     */
    public LandingDownloadListener(LandingActivity activity, LandingChromeClient chromeClient) {
        this(activity);
    }
}
