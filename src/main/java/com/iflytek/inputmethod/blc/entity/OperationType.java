package com.iflytek.inputmethod.blc.entity;

/**
 * Request operation codes that ProtocolCmdType.getCmd turns into protocol command strings. The
 * values skip numbers and include negatives, so code must not assume a dense range. Values used as
 * switch cases there must stay distinct, or getCmd stops compiling with a duplicate case label.
 */
public interface OperationType {

    /**
     * Has no case in getCmd, so it maps to ProtocolCmdType.UNDEFINE, the same result as any
     * unmapped code.
     */
    int UNDEFINE = 0;

    //获取基本配置
    int GET_CONFIG = 1;
    //用户登录
    int LOGIN = 2;
    //用户注册
    int REGISTER = 3;
    //版本更新（用于后台同步）
    int CHECK_VERSION = 4;
    //用户反馈
    int FEED_BACK = 5;
    //获取用户反馈相关信息
    int GET_FEE_INFO = 6;
    //转发好友
    int FORWARD_FRIENDS = 7;
    //获取服务器用户词库
    int GET_USER_DICT = 8;
    //上传用户词库
    int UPLOAD_USER_DICT = 9;
    //上传用户日志
    int UPLOAD_USER_LOG = 10;
    //上传错误日志
    int UPLOAD_ERROR_LOG = 11;
    //上传输入法使用统计信息
    int UPLOAD_STATISTICS_LOG = 12;
    //获取推荐应用信息
    int GET_RECOMMEND_INFO = 13;
    //获取用户自定义信息
    int GET_CUSTOMIZE_INFO = 14;
    //获取关于我们的信息
    int GET_ABOUT_INFO = 15;
    //获取笔画信息
    int GET_STROKE_URL = 16;
    // 获取皮肤更多页地址
    int GET_MORE_SKIN = 18;
    //获取热词地址
    int GET_HOT_WORD = 19;
    //获取通知地址
    int GET_NOTICE = 20;
    //个性化语音数据联系人
    int UPLOAD_PERSONALIZED_VOICE_DATA_CONTACT = 21;
    //个性化语音数据用户词
    int UPLOAD_PERSONALIZED_VOICE_DATA_USER_WORD = 22;
    //注销登录
    int LOGOUT = 23;
    //申请个性化语音
    int APPLY_PERSONALIZED_VOICE = 24;
    //下载更多分类词库
    int GET_MORE_CLASSDICT = 25;
    //下载资源
    int GET_DOWN_RES = 26;
    //获取设置
    int GET_SETTING = 27;
    //上传设置
    int UPLOAD_SETTING = 28;
    //更多分类皮肤
    int GET_MORE_CLASS_THEME = 29;
    //更多皮肤
    int GET_MORE_THEME = 30;
    //更多分类键盘
    int GET_LAYOUT_CLASS = 31;
    //更多键盘
    int GET_LAYOUT = 32;
    //推荐主题皮肤
    int GET_RECOMMEND_THEME = 34;
    //获取短信模版内容
    int GET_SMS = 35;
    //获取云端配置
    int GET_CLIENT_CONFIG = 36;
    //获取语音数据
    int GET_AITALK_SO = 37;
    /**
     * 获取插件
     */
    int GET_PLUGIN = 38;
    // 短信模版类别
    int GET_SMS_CATEGORY = 39;
    // 获取推荐类别
    int GET_RECOMMEND_CLASS_INFO = 40;
    // 获取推荐Banner
    int GET_RECOMMEND_BANNER_INFO = 41;
    // 获取热词详情
    int GET_HOT_WORD_DETAILS = 42;
    // 获取lx信息
    int GET_LX_MSG = 43;
    // 获取表情商店数据
    int GET_EXPRESSION = 44;
    // 获取吐司信息
    int GET_TOAST = 45;
    // 获取操作信息
    int GET_OPERATION = 46;
    // 上传ClientInfo
    int UPLOAD_CLIENT_INFO = 47;
    // 获取日志控制
    @Deprecated
    int GET_LOG_CTRL = 48;
    // 获取广告信息
    int GET_AD = 51;
    // 获取新推荐信息数据
    int GET_NEW_RECOMMEND_INFO = 52;
    //游戏适配
    int GET_GAME_ADAPTER = 53;
    //获取dc配置
    int GET_DC = 54;
    // 搜索推荐词表接口
    int SEARCH_SUGGESTION = 55;
    // 卡片轮播器类型开关
    int CARD_LAYOUT = 56;
    // 卡片内容获取
    int CARD_DOWNLOAD_REQ = 57;
    // 获取caller
    int GET_CALLER = 58;
    // 上传联想词
    int UPLOAD_ASSOCIATE = 59;
    // 查询sug配置
    int GET_SUG_CONFIG = 60;
    // 获取搜索sug
    int GET_QUERY_SUG = 61;
    // 更多分类表情皮肤
    int GET_MORE_EXPRESSION_THEME = 63;
    // 获取流量数据
    int GET_FLOW_DATA = 64;
    //通用搜索数据获取
    int GET_RES_SEARCH = 66;
    // 获取通用广告接口
    int GET_APP_AD = 67;
    //hci
    int GET_HCI = 68;
    //rnn
    int GET_RNN_ENGINE = 69;
    //获取实验tag地址
    int GET_TAGS = 70;
    //实验tag资源
    int GET_TAG_RES = 71;
    //上传自定义表情
    int UPLOAD_CUSTOM_EMOTICON = 72;
    //获取自定义表情
    int GET_CUSTOM_EMOTICON = 73;
    //通用资源下载
    int GET_RES_FILE = 74;
    //客户端上传备份
    int GET_BACKUP_INFO = 75;
    //斗图备份信息
    int GET_DOU_TU_BACKUP_INFO = 76;
    // 上传用户短语
    int UPLOAD_USER_PHRASE = 77;
    //获取自定义短语链接
    int GET_USER_PHRASE = 78;
    // 上传语音词库
    int UPLOAD_SPEECH_DICT = 79;
    // 获取语音词库
    int GET_SPEECH_DICT = 80;
    // 上传斗图
    int UPLOAD_DOU_TU = 81;
    // 获取斗图
    int GET_DOU_TU = 82;
    // 上传自定义表情
    int UPLOAD_EXPRESSION_PACKAGE = 83;
    // 获取自定义表情
    int GET_EXPRESSION_PACKAGE = 84;
    // 上传自定义短语
    int UPLOAD_PHRASE = 85;
    // 获取自定义短语
    int GET_PHRASE = 86;
    //获取权限表
    int GET_PERMISSION_APP = 87;
    //获取权限表配置
    int GET_PERMISSION_CONFIG = 88;
    // 上传音频文件
    int UPLOAD_AUDIO = 89;
    // 自定义屏幕截图
    int UPLOAD_SCREEN_SHOT = 90;
    //获取主题
    int GET_RECOMMEND_THEME_HTTPDNS = 91;
    //字体下载 获取字体链接地址
    int GET_FONT = 92;
    //获取账号字体列表
    int GET_ACCOUNT_FONT = 93;
    //获取模块信息
    int BUNDLE_UPDATE = 94;
    //获取app升级信息
    int GET_APP_UPDATE_INFO = 95;

    //自定义短语上传
    int UPLOAD_CUSTOM_PHRASE = 96;
    //云端个人短语
    int GET_CUSTOM_PHRASE = 97;

    //云端翻译
    int GET_TRANSLATED_TEXT = 98;

    //语音存储
    int UPLOAD_AMR = 99;
    /**
     * No case in getCmd handles this code, so getCmd returns "undefine" for it. The same holds for
     * several other codes here, such as CARD_DOWNLOAD_REQ, UPLOAD_AMR and the negative client info
     * codes.
     */
    int GET_AI_ENGINE = 100;
    //获取主题订阅分类
    int GET_THEME_SUBSCRIBE_CATEGORY = 101;
    //更新订阅分类
    int SUBSCRIBE_THEME = 102;
    //获取更新订阅的主题
    int GET_SUBSCRIBE_THEME_UPDATE_NOTICE = 103;
    //积分签到
    int INTEGRAL_SIGN_IN = 104;
    //积分中心
    int INTEGRAL_CENTER = 105;
    //积分商城
    int INTEGRAL_MALL = 106;
    //获取词库包
    int GET_THESAURUS_PKG = 107;
    //皮肤图上传
    int UPLOAD_SKIN_IMAGE = 108;
    //反馈预读
    int GET_FEEDBACK_FETCH = 109;
    //皮肤热搜
    int GET_SKIN_HOT_SEARCH = 110;
    //主题上传
    int UPLOAD_SHOP_SKIN = 111;
    //用户自定义皮肤
    int UPLOAD_USER_DEF_SKIN = 112;
    //客户端剪贴板上传
    int UPLOAD_CLIPBOARD = 113;
    //商店皮肤获取
    int GET_SHOP_SKIN = 114;
    //用户自定义皮肤获取
    int GET_USER_DEF_SKIN = 115;
    //客户端剪贴板获取
    int GET_CLIPBOARD = 116;
    //清除账号备份
    int ACCOUNT_CLEAR_BACKUP = 117;
    //获取辞令类目
    int GET_VARIBLESS_CATEGORY = 118;
    //获取辞令详情
    int GET_VARIBLESS_DETAIL = 119;
    //获取游戏列表
    int GET_GAME_LIST = 120;

    //上传客户端信息1
    int UPLOAD_CLIENT_INFO1 = -46;
    //上传客户端信息2
    int UPLOAD_CLIENT_INFO2 = -47;
}
