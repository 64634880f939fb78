/*
 * Feeds the share popup the title, body text, image URL and link for sharing the skin DIY page.
 * Title, image and link ignore the platform code, and only the body text switches to a separate
 * string for platform 4. Image and link URLs come from nonblocking lookups by key, and sharing is
 * always done as a card.
 */
package app;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareDataProvider;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

class ShareDataProvider2 implements SharePopupWindow$IShareDataProvider {
    final SkinDiyPage page;

    ShareDataProvider2(SkinDiyPage page) {
        this.page = page;
    }

    @Override
    public String shareTitle(int platform) {
        return page.context.getString(ClassDictStrings.skin_diy_share_title);
    }

    @Override
    public String shareContent(int platform) {
        // 4 = Weibo
        return platform == 4 ?
                page.context.getString(ClassDictStrings.skin_diy_share_content_to_weibo) :
                page.context.getString(ClassDictStrings.skin_diy_share_content);
    }

    @Override
    public String shareImageUrl(int platform) {
        return UrlAddresses.getUrlNonblocking("skin_diy_share_image_url");
    }

    @Override
    public String shareLink(int platform) {
        return UrlAddresses.getUrlNonblocking("skin_diy_share_url");
    }

    @Override
    public boolean shareWithCard() {
        return true;
    }
}
