/*
 * Drives the landing page's progress bar from WebView load progress and turns down every web
 * permission request, working through LandingActivity's static accessors.
 */
package app;

import android.annotation.TargetApi;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.iflytek.voicead.activity.LandingActivity;

public class LandingChromeClient extends WebChromeClient {
    final LandingActivity activity;

    public LandingChromeClient(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        LandingActivity.updateProgress(this.activity, progress);
        // At 100 the bar is hidden. Any lower value shows it again, so a new navigation brings it
        // back.
        if (progress == 100) {
            if (LandingActivity.getProgressBar(this.activity) != null) {
                LandingActivity.getProgressBar(this.activity).setVisibility(View.GONE);
            }
        } else {
            LandingActivity.getProgressBar(this.activity).setVisibility(View.VISIBLE);
            LandingActivity.getProgressBar(this.activity).setProgress(progress);
        }

    }

    @TargetApi(21)
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Every request is denied, whatever resources it asks for. PermissionRequest exists only
        // from API 21, hence the TargetApi annotation.
        request.deny();
    }
}
