/*
 * Gives the share window the fixed title, content and link from one showShare call, whatever the
 * share target. Only the image URL depends on the target: target 4 picks between two URL keys by
 * the message type, and any other target uses a single icon key. shareWithCard is true for message
 * type 2, or when the configuration value read through BlcConfig equals 1.
 */
package app;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareDataProvider;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

class ShareDataProviderImpl implements SharePopupWindow$IShareDataProvider {
    final BiuBiuViewCallback outer;
    final String title;
    final String link;
    final int shareType;
    final String content;

    ShareDataProviderImpl(BiuBiuViewCallback outer, String title, String content, int shareType, String link) {
        this.outer = outer;
        this.title = title;
        this.link = link;
        this.shareType = shareType;
        this.content = content;
    }

    @Override
    public String shareTitle(int shareType) {
        return title;
    }

    @Override
    public String shareContent(int shareType) {
        return content;
    }

    @Override
    public String shareImageUrl(int shareType) {
        String url;
        if (shareType != 4) {
            url = UrlAddresses.getUrlNonblocking("biubiushareiconurl");
        } else {
            if (this.shareType == 1) {
                url = UrlAddresses
                        .getUrlNonblocking("biubiushareweiboimgcommon");
            } else {
                url = UrlAddresses.getUrlNonblocking("biubiushareweiboimg");
            }
        }

        return url;
    }

    @Override
    public String shareLink(int shareType) {
        return link;
    }

    @Override
    public boolean shareWithCard() {
        return (shareType == 2) ||
                (BlcConfig.getConfigValue("110181") == 1);
    }
}
