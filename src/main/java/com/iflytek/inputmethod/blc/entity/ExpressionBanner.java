package com.iflytek.inputmethod.blc.entity;

/**
 * A banner of the expression shop: id, name, text, image url and the click action (its kind,
 * type and parameter).
 */
public class ExpressionBanner {
    public long mBannerId;
    public String mBannerName;
    public String mBannerDesc;
    public String mBannerUrl;
    /**
     * A number, while mActionType is a string; both describe the click and are set apart.
     */
    public int mAction;
    public String mActionParam;
    public String mActionType;
}
