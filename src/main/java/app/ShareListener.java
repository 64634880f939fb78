/*
 * Wraps a caller's share listener for one theme item. On a completed share it logs the platform
 * name, asks the controller to remove the item, forwards the event to the wrapped listener and
 * closes the page's share popup, in that order.
 */
package app;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;

class ShareListener implements SharePopupWindow$IShareListener {
    final SkinDiyPage page;
    final SkinStyleItem theme;
    final SharePopupWindow$IShareListener listener;

    ShareListener(SkinDiyPage page, SkinStyleItem theme, SharePopupWindow$IShareListener listener) {
        this.page = page;
        this.theme = theme;
        this.listener = listener;
    }

    @Override
    public void onSharedTo(int platform) {
        // Codes 1 to 4 map to log names; any other code skips logging but still runs the steps
        // below.
        if (platform == 1) {
            page.logShareType("QQ");
        } else if (platform == 2) {
            page.logShareType("Wechat");
        } else if (platform == 3) {
            page.logShareType("Moments");
        } else if (platform == 4) {
            page.logShareType("weibo");
        }
        page.presenter.removeItem(theme);
        listener.onSharedTo(platform);
        page.sharePopup.dismiss();
    }

    @Override
    public void onDismissed() {
    }
}
