/*
 * Defines a flat set of public String constants, each pairing a readable Java field name with a
 * short token value that identifies one address entry. The class holds no state and no methods, so
 * callers only read its fields. Every field is a compile-time constant, so its value is copied
 * into each class that reads it when that class is compiled, and a changed value takes effect
 * there only after that class is rebuilt.
 */
package com.iflytek.inputmethod.depend.assist.url;

/**
 * Two keys are the same only if their String values match exactly, case and underscores included;
 * the field name plays no part in that, so renaming a field is harmless but editing a value
 * changes the key.
 */
public class UrlAddressesConstants {

    //域名
    public static final String URL_XUNFEI_DOMAIN = "xunfeidomain";

    //协议
    public static final String HTTP_PREFIX = "http";
    public static final String HTTPS_PREFIX = "https";

    //Base URL
    public static final String URL_BASE = "base";

    //反馈的Web页面地址
    public static final String URL_FEEDBACK = "feedbackaddr";
    /**
     * Differs from URL_FEEDBACK only by "index" inside the value, so the two stay separate keys as
     * long as neither value is edited to match the other.
     */
    public static final String URL_FEEDBACK_INDEX = "feedbackindexaddr";

    //邀请码url
    public static final String URL_INVITEFORM = "inviteformaddr";

    //默认皮肤网址
    public static final String URL_DEFMSP = "defmspaddr";

    //灰度皮肤网址
    public static final String URL_GRAYMSP = "graymspaddr";

    //官网
    public static final String URL_WEBSITE = "websiteaddr";
    //微站
    public static final String URL_WEBSITE_MICRO = "microwebsiteaddr";

    //论坛网址
    public static final String URL_BBS = "bbsaddr";

    //广告网址
    public static final String URL_AD = "adaddr";

    /**
     * These tokens carry no scheme or host, like every value here, so neither can be passed
     * anywhere as a full address.
     */
    public static final String URL_CDN_CHECK = "cdncheck";
    public static final String URL_AUDITCHECK = "auditcheck";

    //iflyos获取token
    public static final String URL_IFLYOS_GET_TOKEN = "iflyos_get_token";

    //token
    public static final String URL_TOKEN = "token";

    //手机登陆
    public static final String URL_MOBILE_LOGIN = "mobilelog";
    //密码登陆，注册
    public static final String URL_REGIST = "register";
    /**
     * Written without spaces around "=", unlike its neighbours, but it is an ordinary constant
     * like the rest; its value "login" is a distinct key from "mobilelog" and "register".
     */
    public static final String URL_LOGIN="login";

    //第三方登录
    public static final String URL_THIRD_LOGIN = "thirdlogin";
    //更新用户数据
    public static final String URL_UPDATE_USER_INFO = "updateuserinfo";
    //绑定手机号
    public static final String URL_BIND_PHONE = "bindphone";
    /**
     * The two values differ only in their final digit, 1 versus 2, so each must keep its own digit
     * to remain a separate key.
     */
    public static final String URL_FRIEND_FOLD_URL1 = "friendurl1";
    public static final String URL_FRIEND_FOLD_URL2 = "friendurl2";

    //上传log
    public static final String URL_UPLOG = "uplog";
    /**
     * The value "upmd" shares no text with the field name, so the key cannot be rebuilt from the
     * name and has to be read through this field.
     */
    public static final String URL_UPLOG2 = "upmd";
    public static final String URL_UDSYNC = "udsync";

    //ABtest 方案
    public static final String URL_ABTEST_PLAN = "abplanurl";
    //中间跳页
    public static final String URL_REDIRECT = "redirect";

    //HCI
    public static final String URL_HCI = "hci";

    //PYCLD
    public static final String URL_PYCLD = "pinyincloud";

    //旧版顶踩
    public static final String TOPIC_ZAN = "topiczan";

    //获取成语
    public static final String URL_IDIOM = "idiom";

    /**
     * The constants from here to SILENT_DOWNLOAD_CON drop the URL_ prefix in their names yet are
     * declared the same way as the URL_ keys; the prefix is naming only.
     */
    public static final String START_PAGE = "startpage";
    public static final String MODULE_STATUS = "modulestatus";
    public static final String NEW_PLAN_CONFIG = "newplanconfig";

    public static final String READ_ASSIST = "readassist";
    public static final String NEW_YEAR_GREETING_SHARE_H5 = "newyeargreetingshare";
    public static final String NEW_YEAR_GREETING_SHARE_IMG = "newyeargreetingshareimg";
    /**
     * One of several values that use underscores; the values follow no single casing or separator
     * rule, so each has to be copied character for character.
     */
    public static final String SILENT_DOWNLOAD_CON = "silent_download_con";

    //热点新闻
    public static final String URL_GET_HOT_NEWS = "hotnews";

    //积分抽奖
    public static final String URL_LOTTERY = "lottery";
    //获取流量数据
    public static final String URL_GET_FLOW_DATA = "getflowdataaddr";

    //自定义符号表情
    public static final String CUSTOM_SYMBOL_ADDR = "customsymboladdr";

    //个性化语音增强学习
    public static final String URL_PERSIONAL_SPEECH ="persionalizespeechaddr";
    public static final String URL_SPEECH_INDEPENDENT = "speechindependentaddr";

    public static final String URL_SPEECHTUTOR = "speechtutorialaddr";

    //用户账户信息
    public static final String URL_USER_ACCOUNT_INFO = "useraccountinfo";

    //积分商城商品购买
    public static final String URL_CREDITS_SHOP_BY_TIMES = "creditsshopbytimes";

    //我的-> 兴趣中心-> 表情制作
    public static final String URL_INTEREST_BIUBIU = "interesetcenterbiubiu";
    //我的-> 兴趣中心-> 斗图
    public static final String URL_INTEREST_DOUTU = "interesetcenterdoutu";
    //我的-> 兴趣中心-> 语音包
    public static final String URL_INTEREST_SPEECH = "interesetcenterspeech";
    //我的-> 兴趣中心-> 文本识别
    public static final String URL_INTEREST_OCR = "interesetcenterocr";

    //等级说明
    public static final String URL_USER_GRADE = "usergrade";

    //表情说明-根据等级获取表情
    public static final String URL_GET_MORE_EXPRESSION = "getmoreexpression";

    //神马搜索
    public static final String URL_SRARCH_SHENMA = "shenmasearch";

    public static final String URL_EXPTEMPLATE = "exptemplate";

    //积分商城
    public static final String URL_INTEGRAL_MALL = "integralmall";
    //签到
    public static final String URL_INTEGRAL_SIGN_IN = "appdo";
    //积分中心
    public static final String URL_INTEGRAL_CENTER = "integralcenter";
    //积分详情
    public static final String URL_USER_CREDIT_GRADE = "usercreditgrade";
    //用户协议
    public static final String URL_USER_PROTOCOL = "userprotocol";
    /**
     * The value "operationblc" is longer than the name URL_OPERBLC suggests; as everywhere here,
     * only the value is the key.
     */
    public static final String URL_OPERBLC = "operationblc";

    public static final String SPEECH_PING_URL = "speech_ping_url";
    public static final String URL_UPLOAD_AMR = "uploadamr";

    //应用市场
    public static final String URL_APPMARKET = "appmarket";

    //h5 账户统计
    public static final String ACCOUNT_STAT_H5 = "accountstath5";
    //账户统计上传
    public static final String URL_UPLOAD_ACCOUNT_STAT_INFO = "uploadaccountstat";

    // 上传小文件
    public static final String URL_UPLOAD_SMALL_FILE = "uploadsmallfile";

    //语义理解地址
    public static final String URL_SPEECH_SEMANTIC_URL = "speech_semantic_url";
    public static final String URL_CANCEL_ACCOUNT = "cancelaccount";

    public static final String URL_SPEECH_VIP_TEST = "speechviptestaddr";
    public static final String URL_SPEECH_TRANSLATION = "translationshareaddr";
    public static final String IME_TB_INTERFACE = "imetbinterface";
    //get read search sug
    public static final String URL_GET_READ_SEARCH_SUG = "readsearchsug";
    public static final String BD_SUG = "bdsug";
    //默认神马搜索sug
    public static final String SM_SUG_DEFAULT = "smsugdefault";
    //好搜搜索sug
    public static final String QH_SUG_DEFAULT = "qhsugdefault";
    //搜索候选条
    public static final String SM_CANDIDATE_DEFAULT = "shenmacandidate";
    //淘宝购物sug
    public static final String URL_GET_TAOBAO_BUY_SUG = "taobaobuy";
    public static final String URL_CDN_TRAFFIC = "cdntraffic";
    public static final String URL_SPEECH_PERMISSION_TIP = "speechpermissiontipaddr";

    //音乐皮肤设置
    public static final String URL_MUSIC_SKIN_SETTING = "musicsettingaddr";

    //信息流
    public static final String URL_GET_INFO_FLOW = "infoflow";

    public static final String IFLY_CMD = "iflycmd";

    //飞行口袋
    public static final String URL_FLY_POCKET_VIEW_MORE = "flypocketviewmore";
    //智能搜索推荐
    public static final String URL_SMART_SEARCH_SUG = "smartsearchsug";
    /**
     * Differs from URL_SMART_SEARCH_SUG only by the trailing 2 in its value, so the two keys are
     * separate entries.
     */
    public static final String URL_SMART_SEARCH_SUG2 = "smartsearchsug2";

    //分享h5页面
    public static final String URL_BIUBIU_SHARE_URL = "biubiushareurl";
    //分享微信url
    public static final String URL_BIUBIU_SHARE_ICON = "biubiushareiconurl";
    //微博分享url(签名底图)
    public static final String URL_BIUBIU_SHARE_WEIBO = "biubiushareweiboimg";
    //微博分享url(非签名底图)
    public static final String URL_BIUBIU_SHARE_WEIBO_COMMON = "biubiushareweiboimgcommon";

    //分享h5页面--斗图大家练
    public static final String URL_DOUTULIANXIANG_BG_SHARE_URL = "doutulianxiangshareurl";
    //分享微信url--斗图大家练
    public static final String URL_DOUTULIANXIANG_BG_SHARE_ICON = "doutulianxiangshareiconurl";

    public static final String URL_SECOND_HAND_XPOSURE = "secondhandexposure";

    public static final String URL_SECOND_HAND_CLICK = "secondhandclick";
    public static final String URL_CHAT_BG_SHARE_URL = "chatbgshareurl";
    public static final String URL_CHAT_BG_SHARE_ICON = "chatbgshareiconurl";

    public static final String URL_DEF_BANNER = "defbannerurl";
    public static final String URL_NOFRIEND_SHARE_URL = "nofriendshareurl";
    public static final String URL_NOFRIEND_SHARE_ICON = "nofriendshareiconurl";

    //贺卡合成url
    public static final String URL_GREETINGS_COMPONSE = "greetingscomponseurl";
    //分享贺卡url
    public static final String URL_GREETINGS_SHARE_URL = "greetingsshareurl";
    //分享贺卡微信图片url
    public static final String URL_GREETINGS_SHARE_ICON = "greetingsshareiconurl";
    //分享贺卡微博图片url
    public static final String URL_GREETINGS_SHARE_WEIBO = "greetingsshareweiboimg";

    //飞行口袋分享图片
    public static final String FLY_POCKET_SHARE_IMG_URL = "flyPocketShare";
    //设置帮助说明分享图
    public static final String SETTINGS_USE_HELP_SHARE_IMG_URL = "settingsUseHelpShare";

    /**
     * The two constants just above use camelCase values such as "flyPocketShare", while the
     * surrounding ones are lowercase; because String equality is case-sensitive, "flypocketshare"
     * would be a different key.
     */
    public static final String URL_SPGESTURE = "spgestureaddr";
    public static final String URL_WEIXIN = "weixinaddr";
    //微博
    public static final String URL_WEIBO = "weiboaddr";
    //使用帮助
    public static final String URL_USEHELP = "usehelp";
    public static final String URL_GESTURE_USEHELP = "gestureusehelp";
    //用户体验改进
    public static final String URL_USERIMPROVEMENT = "userimprovement";
    /**
     * The three purchase keys belong together, but WEIXIN_PURCHASE_EXTRA_URL lacks the URL_ name
     * prefix, so searching by that prefix alone misses it.
     */
    public static final String URL_PURCHASE = "purchaseurl";
    public static final String URL_PURCHASE_QUERY = "purchasequeryurl";
    public static final String WEIXIN_PURCHASE_EXTRA_URL = "weixinpurchaseextraurl";
    public static final String URL_WEIXINPUBLIC = "weixinpublicaddr";
    public static final String URL_SPEECH_ASSIST_GUIDE_MAGIC = "voiceassistmagicguide";
    /**
     * Differs from the magic guide key by the word "magic" in the value, so the two guides are
     * looked up separately.
     */
    public static final String URL_SPEECH_ASSIST_GUIDE_NORMAL = "voiceassistguide";

    public static final String USER_PROFILE = "userprofile";

    //酷音下载
    public static final String URL_KUYIN_DOWNLOAD = "kuyinurl";

    public static final String TOPIC_LIST = "topiclist";
    // 翻译
    public static final String URL_FACETRANSLATE_MSC_URL = "translatemscurl";
    //翻译引导
    public static final String URL_FACETRANSLATE_GUIDE = "facetranslateguide";

    public static final String URL_SKIN_DIY_SHARE_MANGDA_URL = "skin_diy_share_mangda_url";
    /**
     * The value orders its words as "image_md_big" while the field name reads MD_IMAGE_BIG, so the
     * value cannot be derived from the name; it and the next key differ only in big versus small.
     */
    public static final String URL_SKIN_DIY_SHARE_MD_IMAGE_BIG_URL = "skin_diy_share_image_md_big_url";
    public static final String URL_SKIN_DIY_SHARE_MD_IMAGE_SMALL_URL = "skin_diy_share_image_md_small_url";
    //隐私政策h5页面
    public static final String URL_PRIVACY = "privacy";

    //小神启
    public static final String URL_X_SHEN_QI = "xshenqi";
    //公告
    public static final String URL_NOTICE = "notice";

    /**
     * Last key in the class; declaration order has no meaning for static constants, so a new key
     * may go anywhere, but its value has to differ from every existing one to stay a separate key.
     */
    public static final String URL_OCR_UPLOAD = "ocrupload";

}
