/*
 * Click handler for the share popup. Cancel or a tap on the content area dismisses the window. The
 * QQ, WeChat friend, WeChat timeline and Weibo buttons each check that the target app is
 * installed, show a toast if it is not, and otherwise pull the share data from the window's
 * provider and launch the share. Codes 1 to 4 select the provider data for QQ, WeChat friend,
 * timeline and Weibo, and the same code is passed to notifyShare after a launch.
 */
package app;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.share.AppInfo;
import com.iflytek.inputmethod.share.ShareUtils;

/**
 * 分享点击事件
 *
 */
public class ShareClickListener implements View.OnClickListener {

    final SharePopupWindow shareWindow;

    public ShareClickListener(SharePopupWindow sharePopupWindow) {

        this.shareWindow = sharePopupWindow;
    }

    @Override
    public void onClick(View view) {
        // Refreshed from the provider on every click, before any button is matched.
        shareWindow.mIsShareCard = shareWindow.mShareDataProvider.shareWithCard();
        // Dismissing returns at once, so no share branch runs for these views.
        if (view == shareWindow.mCancelTv || view == shareWindow.mShareContentView) {
            shareWindow.dismiss();
            return;
        }
        // QQ uses channel code 1; content and link are read before the card or text choice.
        if (view == shareWindow.mQQShareView) {
            if (!ShareUtils.isQQInstalled(shareWindow.mContext)) {
                ToastUtils.show(shareWindow.mContext,
                        shareWindow.mContext.getString(StringRes2.setting_recommend_app_uninstalled_error_toast), false);
            } else {//分享过去的QQ应用为手Q
                String content = shareWindow.mShareDataProvider.shareContent(1);
                String link = shareWindow.mShareDataProvider.shareLink(1);

                if (shareWindow.mIsShareCard) {//卡片式分享
                    String className;
                    // Looks up QQ's share activity class; if QQ has none registered, null is
                    // passed on as the class name.
                    AppInfo appInfo = ShareUtils.getNamedShareApp(shareWindow.mContext, "com.tencent.mobileqq");
                    if (appInfo != null) {
                        className = appInfo.getClassName();
                    } else {
                        className = null;
                    }
                    if (shareWindow.mShareDataProvider != null) {//分享内容由外部数据提供
                        String title = shareWindow.mShareDataProvider.shareTitle(1);
                        String imgUrl = shareWindow.mShareDataProvider.shareImageUrl(1);
                        // With no link, only the image is shared through shareImageToQQ, and
                        // notifyShare is not called on this path.
                        if (TextUtils.isEmpty(link)) {
                            shareWindow.shareImageToQQ(imgUrl);
                        } else {
                            // Card share passes title, content, link and image URL with an image
                            // MIME type.
                            ShareUtils.shareByNamedApp(shareWindow.mContext, "com.tencent.mobileqq", className, "image/*", title, content, link, imgUrl, true);
                            shareWindow.notifyShare(1);
                        }
                    }
                } else {
                    // Text share joins content and link with no separator, e.g. "abc" and "xyz"
                    // give "abcxyz".
                    shareWindow.mShareHelper.shareByQQ(content + link);
                    shareWindow.notifyShare(1);
                }
            }

        } else if (view == shareWindow.mWechatShareView || view == shareWindow.mTimeLineShareView) {//微信好友或朋友圈
            // A single check on WeChat's package and its image-share activity covers both the
            // friend and the timeline buttons.
            if (!ShareUtils.isAppExisted(shareWindow.mContext, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")) {
                ToastUtils.show(shareWindow.mContext, StringRes2.setting_recommend_app_uninstalled_error_toast, false);
            } else {
                if (view == shareWindow.mWechatShareView) {
                    if (shareWindow.mShareDataProvider != null) {
                        String title = shareWindow.mShareDataProvider.shareTitle(2);
                        String content = shareWindow.mShareDataProvider.shareContent(2);
                        String link = shareWindow.mShareDataProvider.shareLink(2);
                        String imgUrl = shareWindow.mShareDataProvider.shareImageUrl(2);
                        if (shareWindow.mIsShareCard) {
                            // The first argument is 0 for a friend share, against 1 for the
                            // timeline. Card mode sends title and image, while text mode sends
                            // only content plus link as text.
                            shareWindow.mShareHelper.launchShareByWX(0, title, content, link, imgUrl, true);
                        } else {
                            shareWindow.mShareHelper.launchShareByWX(0, null, content + link, link, null, false);
                        }
                        shareWindow.notifyShare(2);
                    }
                } else if (view == shareWindow.mTimeLineShareView) {
                    if (shareWindow.mShareDataProvider != null) {
                        String title = shareWindow.mShareDataProvider.shareTitle(3);
                        String content = shareWindow.mShareDataProvider.shareContent(3);
                        String link = shareWindow.mShareDataProvider.shareLink(3);
                        String imgUrl = shareWindow.mShareDataProvider.shareImageUrl(3);
                        if (shareWindow.mIsShareCard) {
                            shareWindow.mShareHelper.launchShareByWX(1, title, content, link, imgUrl, true);
                        } else {
                            shareWindow.mShareHelper.launchShareByWX(1, null, content + link, link, null, false);
                        }
                        shareWindow.notifyShare(3);
                    }
                }
            }


        } else if (view == shareWindow.mWeiboShareView) {
            // Weibo's presence is judged from the full list of share-capable apps.
            if (!ShareUtils.isWeiboInstalled(shareWindow.mContext, ShareUtils.getAllShareApps(shareWindow.mContext))) {
                ToastUtils.show(shareWindow.mContext, StringRes2.setting_recommend_app_uninstalled_error_toast, false);
            } else {
                if (shareWindow.mShareDataProvider != null) {
                    String content = shareWindow.mShareDataProvider.shareContent(4);
                    String imgUrl = shareWindow.mShareDataProvider.shareImageUrl(4);
                    String link = shareWindow.mShareDataProvider.shareLink(4);
                    // Weibo has no card or text switch: it always sends the image URL with content
                    // and link joined as text.
                    shareWindow.mShareHelper.launchShareByWeiBo(imgUrl, content + link, true);
                    shareWindow.notifyShare(4);
                }
            }
        }
    }
}
