package app;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

/**
 * Shares through the app named by package and activity after the image download, with or without
 * the image.
 */
public class NamedAppShareCallback implements OnImageDownloadResultListener {
    final boolean callService;
    final String appName;
    final String packageName;
    final ShareHelper shareHelper;
    final String shareInBuildUrl;
    final String text;
    final String title;
    final String activityName;

    public NamedAppShareCallback(ShareHelper shareHelper, String str, String str2, String str3, String str4, String str5, String str6, boolean z) {
        this.shareHelper = shareHelper;
        this.title = str;
        this.text = str2;
        this.shareInBuildUrl = str3;
        this.appName = str4;
        this.packageName = str5;
        this.activityName = str6;
        this.callService = z;
    }

    @Override
    public void onFinish(String url, String path) {
        this.shareHelper.dismissWaitDialog();
        // Uses the helper's stored context rather than one captured here, so the helper must still
        // hold a valid context.
        ShareUtils.shareByNamedApp(this.shareHelper.mContext, this.title, this.text, this.shareInBuildUrl, this.appName, this.packageName, this.activityName, path, this.callService);
    }

    @Override
    public void onError(String url, int errorCode) {
        // The dialog must close on failure too.
        this.shareHelper.dismissWaitDialog();
        // Failure still shares, only with a null image path.
        ShareUtils.shareByNamedApp(this.shareHelper.mContext, this.title, this.text, this.shareInBuildUrl, this.appName, this.packageName, this.activityName, null, this.callService);
    }
}
