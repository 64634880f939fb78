/*
 * Integer codes 1 to 4 naming the four share targets passed to share callbacks.
 */
package com.iflytek.inputmethod.common.view.window;

public @interface SharePopupWindow$ShareType
{
    int SHARE_TO_QQ         = 0x01;
    int SHARE_TO_WECHAT     = 0x02;
    int SHARE_TO_TIME_LINE  = 0x03;
    int SHARE_TO_WEIBO      = 0x04;
}
