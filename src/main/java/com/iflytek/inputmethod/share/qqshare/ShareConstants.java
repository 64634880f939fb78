/*
 * Holds string keys and fixed values that callers of the QQ sharing code use to pass options, such
 * as share content, URL, package name and image path, plus a MIME type and two activity class
 * names for explicit intents.
 */
package com.iflytek.inputmethod.share.qqshare;

/**
 * QQ分享类常量定义
 */
public class ShareConstants {
    /** 调用QQ分享类时，决定是否要直接调用QQ分享实现的SDK */
    public static final String USE_SHARE_SDK = "use_share_sdk";
    /** 调用QQ分享类时，所要分享的内容的key */
    public static final String FRIEND_SHARE_CONTENT = "friend_share_content";
    /** 调用QQ分享类时，所要分享的url地址的key */
    public static final String FRIEND_SHARE_URL = "friend_share_url";
    /** 调用QQ分享类时，所要分享的包名key */
    public static final String SHARE_PACKAGE_NAME = "share_package_name";

    public static final String SHARE_TOP_TITLE = "share_top_title";

    /** 调用QQ分享类时，所要分享的分享图片的绝对路径名的key */
    public static final String SHARE_IMAGE_PATH = "share_image_path";

    /**
     * MIME type for plain-text share intents.
     */
    public final static String INTENT_TYPE_TEXT = "text/plain";

    public static final String WEIBO_CLASS_NAME = "com.sina.weibo.composerinde.ComposerDispatchActivity";
    public static final String SHARE_HELPER_ACTIVITY_CLASS_PATH = "com.iflytek.inputmethod.share.ShareHelperActivity";
}
