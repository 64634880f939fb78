package com.iflytek.inputmethod.blc.entity;

/**
 * A banner of the font shop: id, name, text, image and the click action.
 */
public class FontBannerItem {
    /**
     * The id is a string here, while ExpressionBanner uses a long.
     */
    public String mBannerId;
    public String mName;
    public String mDescription;
    public String mBannerUrl;
    public int mAction;
    public String mActionType;
    public String mActionParam;
}
