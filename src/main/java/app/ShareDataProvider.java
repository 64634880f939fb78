/*
 * Supplies the share popup with the title, content and link captured at construction. Only share
 * type 4 differs: it gets a random line from the greetings share content array in place of the
 * stored content, and an image URL from a different key than every other type.
 */
package app;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareDataProvider;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

class ShareDataProvider implements SharePopupWindow$IShareDataProvider {
    final String content;
    final String link;
    final SharePanelView owner;
    final String title;

    ShareDataProvider(SharePanelView owner, String title, String content, String link) {
        this.owner = owner;
        this.title = title;
        this.content = content;
        this.link = link;
    }

    @Override
    public String shareTitle(int type) {
        return this.title;
    }

    @Override
    public String shareContent(int type) {
        if (4 == type) {
            String[] values = this.owner.context.getResources().getStringArray(ArrayRes.greetings_share_content);
            if (values != null) {
                // Math.random() is below 1, so for an array of 5 strings the index runs from 0 to
                // 4.
                return values[(int) (Math.random() * values.length)];
            }
        }
        return this.content;
    }

    @Override
    public String shareImageUrl(int type) {
        if (4 != type) {
            // Each type other than 4 uses the general share icon URL; both URLs are looked up
            // without blocking.
            return UrlAddresses.getUrlNonblocking("greetingsshareiconurl");
        }
        return UrlAddresses.getUrlNonblocking("greetingsshareweiboimg");
    }

    @Override
    public String shareLink(int type) {
        return this.link;
    }

    @Override
    public boolean shareWithCard() {
        // Always asks for card-style sharing.
        return true;
    }
}
