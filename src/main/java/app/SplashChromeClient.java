/*
 * Chrome client for the splash web view. It denies every web permission request, on Lollipop and
 * later where this callback exists.
 */
package app;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.PermissionRequest;

import com.iflytek.inputmethod.common.util.NPEFixWebChromeClient;

class SplashChromeClient extends NPEFixWebChromeClient {
    final SplashAdView outer;

    SplashChromeClient(SplashAdView outer) {
        this.outer = outer;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }
}
