/*
 * Supplies share content for the share popup: card-style sharing with empty title, text and link,
 * and an image URL picked by share type.
 */
package app;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareDataProvider;

class ChatBgShareDataProvider implements SharePopupWindow$IShareDataProvider {
    final ChatBgManager owner;
    final String shareUrlQq;
    final String shareUrlWechat;

    ChatBgShareDataProvider(ChatBgManager owner, String shareUrlQq, String shareUrlWechat) {
        this.owner = owner;
        this.shareUrlQq = shareUrlQq;
        this.shareUrlWechat = shareUrlWechat;
    }

    @Override
    public boolean shareWithCard() {
        // Every share is sent as a card, so only the image URL carries content.
        return true;
    }

    @Override
    public String shareTitle(int shareType) {
        return "";
    }

    @Override
    public String shareContent(int shareType) {
        return "";
    }

    @Override
    public String shareImageUrl(int shareType) {
        String url;
        // Type 1 returns shareUrlQq; every other type, including unknown ones, returns
        // shareUrlWechat.
        if (shareType == 1) {
            url = this.shareUrlQq;
        } else {
            url = this.shareUrlWechat;
        }
        return url;
    }

    @Override
    public String shareLink(int shareType) {
        return "";
    }
}
