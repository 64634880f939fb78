package com.iflytek.inputmethod.blc.entity;

import java.io.Serializable;

/**
 * How a locked skin is unlocked: the button text, the guide images before and after unlocking
 * and the page the share leads to.
 */
public class SkinLockInfo implements Serializable {

    /**
     * A changed value makes data serialized with the old one fail to load.
     */
    private static final long serialVersionUID = 1L;

    public String mButtonText;
    public String mGuideImgUrl;
    public String mGuideSuccImgUrl;
    public String mSharedRedirectUrl;
}
