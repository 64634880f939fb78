/*
 * Handles the end of an image download for a share through one named target app, given by app
 * name, package and activity. It closes the wait dialog and shares with the downloaded path on
 * success, or with null on failure, so the share still runs without the image. The context is not
 * stored here: it is read from the helper's mContext field when the callback fires.
 */
package app;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

public class NamedAppShareCallback implements OnImageDownloadResultListener {
    final boolean callService;
    final String appName;
    final String packageName;
    final ShareHelper shareHelper;
    final String shareInBuildUrl;
    final String text;
    final String title;
    final String activityName;

    public NamedAppShareCallback(ShareHelper shareHelper, String title, String text, String shareInBuildUrl, String appName, String packageName, String activityName, boolean callService) {
        this.shareHelper = shareHelper;
        this.title = title;
        this.text = text;
        this.shareInBuildUrl = shareInBuildUrl;
        this.appName = appName;
        this.packageName = packageName;
        this.activityName = activityName;
        // Passed unchanged as the last argument of every share call.
        this.callService = callService;
    }

    @Override
    public void onFinish(String url, String path) {
        this.shareHelper.dismissWaitDialog();
        // Reading the helper's context at this point means any change to that field between
        // construction and download end is the context that gets used.
        ShareUtils.shareByNamedApp(this.shareHelper.mContext, this.title, this.text, this.shareInBuildUrl, this.appName, this.packageName, this.activityName, path, this.callService);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.shareHelper.dismissWaitDialog();
        ShareUtils.shareByNamedApp(this.shareHelper.mContext, this.title, this.text, this.shareInBuildUrl, this.appName, this.packageName, this.activityName, null, this.callService);
    }
}
