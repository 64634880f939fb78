/*
 * Sends intent URLs from the landing page to an outside app and leaves all other URLs to the
 * WebView. The page start, finish and error callbacks do nothing.
 */
package app;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.iflytek.voicead.activity.LandingActivity;

public class LandingWebViewClient implements WebViewCallback {
    final LandingActivity activity;

    public LandingWebViewClient(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStart() {
    }

    @Override
    public void onPageFinish() {
    }

    @Override
    public void onReceivedError(int errorCode, String description) {
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // Intent URLs report true even when no app can handle them and nothing is started. Only
        // non-intent URLs report false.
        boolean handled = true;
        Intent intent;
        if (UrlUtils.isIntentUrl(url)) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            if (UrlUtils.canHandleIntent(this.activity.getApplicationContext(), intent)) {
                // CLEAR_TASK takes effect only together with NEW_TASK, and clears the target task
                // before the activity starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
            }
        } else {
            handled = false;
        }

        return handled;
    }
}
