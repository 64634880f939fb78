package app;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareDataProvider;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$ShareType;
import com.iflytek.inputmethod.share.ShareHelper;

/**
 * 分享面板点击：取消或点空白处关闭面板；点平台按钮按数据提供者给出的内容分享到该平台，通知监听后关闭
 */
public class SharePopupClickListener implements View.OnClickListener {

    private final SharePopupWindow window;

    public SharePopupClickListener(SharePopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Cancel, or a tap on the content area, closes the panel without sharing or notifying.
        if (v == window.mCancelTv || v == window.mShareContentView) {
            window.dismiss();
            return;
        }
        int type;
        if (v == window.mQQShareView) {
            type = SharePopupWindow$ShareType.SHARE_TO_QQ;
        } else if (v == window.mWechatShareView) {
            type = SharePopupWindow$ShareType.SHARE_TO_WECHAT;
        } else if (v == window.mTimeLineShareView) {
            type = SharePopupWindow$ShareType.SHARE_TO_TIME_LINE;
        } else if (v == window.mWeiboShareView) {
            type = SharePopupWindow$ShareType.SHARE_TO_WEIBO;
        } else {
            // Any other view is ignored: no share, no notice, and the panel stays open.
            return;
        }
        // The order is share, then notify, then dismiss. Listeners are notified even when share()
        // returned early because the provider or helper was missing.
        share(type);
        window.notifyShare(type);
        window.dismiss();
    }

    private void share(int type) {
        SharePopupWindow$IShareDataProvider provider = window.mShareDataProvider;
        if (provider == null || window.mShareHelper == null) {
            return;
        }
        String title = provider.shareTitle(type);
        String content = provider.shareContent(type);
        String link = provider.shareLink(type);
        String image = provider.shareImageUrl(type);
        ShareHelper helper = window.mShareHelper;
        switch (type) {
            case SharePopupWindow$ShareType.SHARE_TO_QQ:
                // Image-only content takes the window's own image path. Anything with text goes
                // through the helper with the content and link joined.
                if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(image)) {
                    window.shareImageToQQ(image);
                } else {
                    helper.launchShareByQQ(image, join(content, link), false);
                }
                break;
            case SharePopupWindow$ShareType.SHARE_TO_WECHAT:
                helper.launchShareByWX(ShareHelper.SHARE_QQ_TYPE, title, content, link, image, false);
                break;
            case SharePopupWindow$ShareType.SHARE_TO_TIME_LINE:
                helper.launchShareByWX(ShareHelper.SHARE_WEIBO_TYPE, title, content, link, image, false);
                break;
            default:
                // With no image, Weibo gets the text-only call.
                if (TextUtils.isEmpty(image)) {
                    helper.launchShareByWeiBo(join(content, link), false);
                } else {
                    helper.launchShareByWeiBo(image, join(content, link), false);
                }
                break;
        }
    }

    /**
     * join("hi", "L") gives "hi L". An empty link returns the content as is, even null. An empty
     * content returns the link alone.
     */
    private static String join(String content, String link) {
        if (TextUtils.isEmpty(link)) {
            return content;
        }
        return TextUtils.isEmpty(content) ? link : content + " " + link;
    }
}
