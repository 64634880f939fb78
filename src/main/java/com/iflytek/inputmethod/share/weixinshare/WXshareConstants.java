/*
 * Collects fixed values for WeChat sharing, login and a translation mini program: an app id, an
 * OAuth scope and login state tag, the WeChat package and activity class names, a mini-program id,
 * URL and page path, and language codes with single-character labels.
 */
package com.iflytek.inputmethod.share.weixinshare;

/**
 * 微信分享类常量定义.
 */
public class WXshareConstants {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /** use for weixin login, based on oauth2.0's authorization scope */
    public static final String LOGIN_SCOPE = "snsapi_userinfo";
    /**
     * WeChat's package name; the two class names below are activities inside this package.
     */
    public static final String WX_PACKAGE_NAME = "com.tencent.mm";
    /** 微信登录传入的唯一state标识,可用于登录成功接收到返回值时判断 **/
    public static final String WEIXIN_LOGIN_STATE = "ifly_ime_login";

    public static final String WX_HY_CLASSNAME = "com.tencent.mm.ui.tools.ShareImgUI";
    public static final String WX_TL_CLASSNAME = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    
    public static final String WX_MINI_TRANS_ID = "YOUR_WX_MINI_PROGRAM_ID";
    public static final String WX_MINI_TRANSLATER_URL ="http://c.tb.cn/c.0Z90Rd";
    public static final String WX_MINI_PAGE_URL = "page/home/home";

    public static final String WX_MINI_APP_Chinese = "cn";
    public static final String WX_MINI_APP_English = "en";
    public static final String WX_MINI_APP_Japanese = "ja";
    public static final String WX_MINI_APP_Korean = "ko";
    public static final String WX_MINI_APP_RUSSIA = "ru";
    public static final String WX_MINI_APP_Cantonese = "cn_yy";

    /**
     * Single-character labels; each one matches by suffix a language code above.
     */
    public static final String WX_MINI_APP_NAME_Chinese = "中";
    public static final String WX_MINI_APP_NAME_English = "英";
    public static final String WX_MINI_APP_NAME_Japanese = "日";
    public static final String WX_MINI_APP_NAME_Korean = "韩";
    public static final String WX_MINI_APP_NAME_Cantonese = "粤";

    /**
     * Translation mode values, text or voice.
     */
    public static final String WX_MINI_TEXT_TRANSLATE = "text";
    public static final String WX_MINI_VOICE_TRANSLATE = "voice";
    public static final String WX_MINI_MODE_SPLIT = "译";
}
