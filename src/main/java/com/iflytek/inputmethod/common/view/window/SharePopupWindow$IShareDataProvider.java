/*
 * Supplies what a share panel sends: whether to share as a card, plus the content, link, title and
 * image URL for each target.
 */
package com.iflytek.inputmethod.common.view.window;

public interface SharePopupWindow$IShareDataProvider
{
    boolean shareWithCard();

    String shareContent(@SharePopupWindow$ShareType int shareType);

    String shareLink(@SharePopupWindow$ShareType int shareType);

    String shareTitle(@SharePopupWindow$ShareType int shareType);

    String shareImageUrl(@SharePopupWindow$ShareType int shareType);
}
