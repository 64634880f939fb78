/*
 * Handles taps on the share popup's four buttons. Each branch first checks that its target app is
 * available; if not, it shows a toast and returns with the popup still open. A matched branch
 * picks the target package and activity. When canLog is set, it also logs an op event and asks the
 * owning ShareDialog to unlock the theme. The popup is then closed and the window alpha restored
 * before sharing, either after downloading the thumbnail or straight away.
 */
package app;

import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

class ShareClickListener4 implements View.OnClickListener {
    private final String thumbnail;
    private final boolean canLog;
    final String defaultThemeTitle;
    final String themeName;
    final String themeId;
    final String id;
    final String subTitle;
    final ShareHelper shareHelper;
    final ShareDialog owner;

    ShareClickListener4(ShareDialog shareDialog, String defaultThemeTitle, String themeName, boolean canLog, String themeId, String id, String subTitle, String thumbnail, ShareHelper shareHelper) {
        this.owner = shareDialog;
        this.defaultThemeTitle = defaultThemeTitle;
        this.themeName = themeName;
        this.canLog = canLog;
        this.themeId = themeId;
        this.id = id;
        this.subTitle = subTitle;
        this.thumbnail = thumbnail;
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View view) {
        String mimeType = null;
        String targetPackage = null;
        String activityName = null;
        // Default share title; the two branches that check an activity with isAppExisted replace
        // it with subTitle and leave mimeType null.
        String mTitle = this.defaultThemeTitle + this.themeName;
        String thumbnailPath = null;
        if (view.getId() == IdRes.setting_qq_share) {
            if (!ShareUtils.isQQInstalled(this.owner.context)) {
                ToastUtils.show(this.owner.context, StringRes4.setting_recommend_app_uninstalled_error_toast, false);
                return;
            }
            targetPackage = "com.tencent.mobileqq";
            activityName = "com.tencent.mobileqq.activity.JumpActivity";
            mimeType = "image/*";
            // Logging and unlockTheme are gated together; the event value is themeId followed by a
            // suffix that differs per branch.
            if (this.canLog) {
                this.owner.logOpEvent("FT96003", "d_state", this.themeId + "_QQ");
                this.owner.unlockTheme("com.tencent.mobileqq", null, this.id, this.themeId);
            }
        } else if (view.getId() == IdRes.setting_weibo_share) {
            if (!ShareUtils.isWeiboInstalled(this.owner.context, ShareUtils.getAllShareApps(this.owner.context))) {
                ToastUtils.show(this.owner.context, StringRes4.setting_recommend_app_uninstalled_error_toast, false);
                return;
            }
            targetPackage = "com.sina.weibo";
            activityName = "com.sina.weibo.composerinde.ComposerDispatchActivity";
            mimeType = "image/*";
            if (this.canLog) {
                this.owner.logOpEvent("FT96003", "d_state", this.themeId + "_wb");
                // This branch passes neither a package nor an activity to unlockTheme, unlike the
                // other three.
                this.owner.unlockTheme(null, null, this.id, this.themeId);
            }
        } else if (view.getId() == IdRes.setting_weixin_share) {
            if (!ShareUtils.isAppExisted(this.owner.context, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")) {
                ToastUtils.show(this.owner.context, StringRes4.setting_recommend_app_uninstalled_error_toast, false);
                return;
            }
            targetPackage = "com.tencent.mm";
            activityName = "com.tencent.mm.ui.tools.ShareImgUI";
            mTitle = this.subTitle;
            if (this.canLog) {
                this.owner.logOpEvent("FT96003", "d_state", this.themeId + "_wxf");
                this.owner.unlockTheme("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", this.id, this.themeId);
            }
        } else if (view.getId() == IdRes.setting_friend_share) {
            if (!ShareUtils.isAppExisted(this.owner.context, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                ToastUtils.show(this.owner.context, StringRes4.setting_recommend_app_uninstalled_error_toast, false);
                return;
            }
            targetPackage = "com.tencent.mm";
            activityName = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
            mTitle = this.subTitle;
            if (this.canLog) {
                this.owner.logOpEvent("FT96003", "d_state", this.themeId + "_wxm");
                this.owner.unlockTheme("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", this.id, this.themeId);
            }
        }
        // Reached for any id, including one matching no branch, in which case the package,
        // activity and mime type all stay null.
        this.owner.targetActivity = activityName;
        // The dismiss listener is cleared before dismiss, so closing the popup to share does not
        // run whatever dismiss listener was set there; the alpha is restored explicitly on the
        // next line instead.
        this.owner.popupWindow.setOnDismissListener(null);
        this.owner.popupWindow.dismiss();
        this.owner.setWindowAlpha(1.0f);
        // With a valid thumbnail URI, the wait dialog is shown and ShareImageDownloadListener
        // receives every share parameter; the return keeps the direct share below from also
        // running.
        if (ShareUtils.isBasicallyValidURI(this.thumbnail)) {
            this.shareHelper.showWaitDialg();
            ImageLoader.getWrapper()
                    .download(this.owner.context, this.thumbnail, new ShareImageDownloadListener(this, targetPackage, activityName, mimeType, mTitle));
            return;
        }
        // Without a usable thumbnail, the share goes out directly with a null image path.
        ShareUtils.shareByNamedApp(this.owner.context, targetPackage, activityName, mimeType, this.themeId, mTitle, this.themeName, thumbnailPath, true);
    }
}
