/*
 * Defines the integer codes that tag each kind of download, the flag values and default path
 * fragments used when a download is requested, and two static helpers over those codes. The type
 * codes run from 0 to 54 and are plain ints, so two constants with the same number cannot be told
 * apart, whatever their names. getALLdownloadTypes hands out a fixed selection of the type codes,
 * and getBlcCmdFromType turns one type code into a command string. Nothing here holds state: every
 * member is either a constant or a static method that depends only on its argument.
 */
package com.iflytek.inputmethod.depend.download.constants;

/**
 * 下载共用常量
 *
 */
public class ImeDownloadConstants
{

    /**
     * 未知类型下载
     */
    public static final int TYPE_UNKNOWN = 0;

    /**
     * 皮肤下载
     */
    public static final int TYPE_SKIN = 1;

    /**
     * 分类字典
     */
    public static final int TYPE_CLASSDICT = 2;

    /**
     * 应用
     */
    public static final int TYPE_APPLICATION = 3;

    /**
     * 用户词典
     */
    public static final int TYPE_USER_DICTIONARY = 4;

    /**
     * 笔画包
     */
    public static final int TYPE_STROKE_PACKAGE = 5;

    /**
     * 热词词典
     */
    public static final int TYPE_HOTWORD_DICTIONARY = 6;

    /**
     * 主题下载
     */
    public static final int TYPE_THEME = 7;

    /**
     * 小应用（MMP）
     */
    public static final int TYPE_MMP_APPLICATION = 8;

    /**
     * 键盘布局下载
     */
    public static final int TYPE_LAYOUT = 9;

    /**
     * 用户个性化设置下载
     */
    public static final int TYPE_USER_SETTINGS = 10;

    /**
     * HK 适配单品
     */
    public static final int TYPE_ADAPTER_HK = 11;

    /**
     * SF 适配单品
     */
    public static final int TYPE_ADAPTER_SF = 12;

    /**
     * aitalk 模块
     */
    public static final int TYPE_AITALK_SO = 13;


    /**
     * 插件下载
     */
    public static final int TYPE_PLUGIN = 14;

    /**
     * 我的表情资源
     */
    public static final int TYPE_EXPRESSION = 15;


    /**
     * 铃声DIY
     */
    public static final int TYPE_RINGDIY = 16;

    /**
     * 版本更新
     */
    public static final int TYPE_VERSIONUPDATE = 17;

    /**
     * gdt ad下载
     */
    public static final int TYPE_GDT = 18;

    /**
     * 关联下载
     */
    public static final int TYPE_ASSOCIATE = 19;

    /**
     * 皮肤更换下载
     */
    public static final int TYPE_SKIN_CHANGE = 20;

    /**
     * 搜索配置文件下载
     */
    public static final int TYPE_SEARCH_CONFIG = 21;

    /**
     * 图片表情类型
     */
    public static final int TYPE_EXPRESSION_PICTURE = 22;
    /**
     * Declared ahead of TYPE_PERSONAL_DICT (23) but holds 24. Only the numeric value takes part in
     * comparisons and switch cases, so declaration order has no effect.
     */
    public static final int TYPE_GET_BUNDLE = 24;

    /**
     * 个人词库（输入统计过程中慢慢积累的个人语言特征）
     */
    public static final int TYPE_PERSONAL_DICT = 23;

    /**
     * RNN引擎
     */
    public static final int TYPE_RNN_ENGINE = 25;

    /**
     * 黑名单预置词
     */
    public static final int TYPE_BLACK_LIST = 26;

    /**
     * 表情包下载
     */
    public static final int TYPE_EMOTICON = 27;

    /**
     * 短语下载
     */
    public static final int TYPE_USER_PHRASE = 28;

    /**
     * 语音面板配置下载
     */
    public static final int TYPE_SPEECH_DICT = 29;

    /**
     * 斗图面板下载
     */
    public static final int TYPE_DOU_TU = 30;

    /**
     * 在线表情包下载
     */
    public static final int TYPE_ONLINE_EMOTICON = 31;

    /**
     * 图片下载
     */
    public static final int TYPE_PICTURE = 32;
    /**
     * 地域词库
     */
    public static final int TYPE_DISTRICT_DICT = 33;

    /**
     * 字体
     */
    public static final int TYPE_FONT = 34;

    /**
     * 地域词库新格式
     */
    public static final int TYPE_DISTRICT_DICT_NEW = 35;

    /**
     * 快捷短语快捷回复
     */
    public static final int TYPE_FAST_REPLY = 36;

    /**
     * app升级的下载逻辑
     */
    public static final int TYPE_APP_UPDATE_APPLICATION = 37;


    /**
     * 常用短语，自定义短语
     */
    public static final int TYPE_CUSTOMP_PHRASE = 38;

    /**
     * 游戏列表下载
     */
    public static final int TYPE_GAME_LIST = 39;

    /**
     * 搜索建议应用
     */
    public static final int TYPE_SEARCH_SUG_APPLICATION = 40;

    /**
     * AI引擎
     */
    public static final int TYPE_AI_ENGINE = 41;

    /**
     * 候选词广告词
     */
    public static final int TYPE_CANDIDATE_AD_WORD = 42;

    /**
     * 词汇包下载:白名单
     */
    public static final int TYPE_THESAURUS_PKG_WHITE = 43;

    /**
     * 词汇包屏蔽下载：黑名单
     */
    public static final int TYPE_THESAURUS_PKG_BLACK = 44;
    /**
     *语音面板广告资源类型
     */
    public static final int TYPE_SPEECH_PANEL_AD_RESOURCE = 45;
    /**
     *悬浮相关资源
     */
    public static final int TYPE_FLOAT_RES = 46;
    /**
     * 在线聊天背景
     */
    public static final int TYPE_ONLINE_CHAT_BG = 47;
    /**
     * 在线皮肤DIY
     */
    public static final int TYPE_ONLINE_SKIN_DIY = 48;
    /**
     * 在线皮肤资源
     */
    public static final int TYPE_ONLINE_SKIN_RES = 49;

    /**
     * 应用下载
     */
    public static final int TYPE_DOWNLOAD_APP = 50;

    /**
     * 用户自定义皮肤下载
     */
    public static final int TYPE_USERDEF_SKIN = 51;

    /**
     * 皮肤商店
     */
    public static final int TYPE_SHOP_SKIN = 52;

    /**
     * 剪切板下载
     */
    public static final int TYPE_CLIP_BOARD = 53;

    /**
     * 语言包下载
     */
    public static final int TYPE_LANGUAGE_PKG = 54;
    /**
     * 在线BiuBiu
     */
    public static final int TYPE_ONLINE_BIUBIU = 45;



    /**
     * Builds a new array on every call, so a caller that sorts or overwrites its copy affects no
     * other caller. The array is a fixed selection, not every code. It holds 24 entries, from
     * TYPE_SKIN (1) up to TYPE_FAST_REPLY (36). It leaves out TYPE_UNKNOWN, codes such as TYPE_GDT
     * (18), TYPE_SKIN_CHANGE (20) and TYPE_PERSONAL_DICT (23), and every code from 37 upward.
     */
    public static int[] getALLdownloadTypes(){
        // Entries follow declaration order, except that TYPE_FONT (34) comes after
        // TYPE_DISTRICT_DICT_NEW (35). The array is therefore not sorted, and a binary search over
        // it needs a sorted copy first.
        return new int[]{
                TYPE_SKIN,
                TYPE_CLASSDICT,
                TYPE_APPLICATION,
                TYPE_USER_DICTIONARY,
                TYPE_STROKE_PACKAGE,
                TYPE_HOTWORD_DICTIONARY,
                TYPE_THEME,
                TYPE_MMP_APPLICATION,
                TYPE_LAYOUT,
                TYPE_USER_SETTINGS,
                TYPE_ADAPTER_HK,
                TYPE_ADAPTER_SF,
                TYPE_AITALK_SO,
                TYPE_PLUGIN,
                TYPE_EXPRESSION,
                TYPE_RINGDIY,
                TYPE_VERSIONUPDATE,
                TYPE_ASSOCIATE,
                TYPE_SEARCH_CONFIG,
                TYPE_EXPRESSION_PICTURE,
                TYPE_DISTRICT_DICT,
                TYPE_DISTRICT_DICT_NEW,
                TYPE_FONT,
                TYPE_FAST_REPLY//快捷短语和快捷回复
        };
    }
    /**
     * aitalk 下载任务标记
     */
    public static final String AITALK_MARK_URL = "aitalk_download_task";

    /**
     * aitalk 添加任务并下载
     */
    public static final int FLAG_AITALK_ADD_TASK_AND_DOWNLOAD = 0x4012A;

    /**
     * 前台提醒还是后台提醒
     * 当前台界面不存在时使用后台提醒
     */
    public static final int FLAG_FORE_AND_BACK			    = 0x24000A;

    /**
     * Differs from FLAG_FORE_AND_BACK (0x24000A) only in the 0x8 bit, giving 0x240002. Several
     * flags in this class share values: FLAG_PRETEST equals FLAG_FORE_AND_BACK, FLAG_USER_SETTING
     * equals FLAG_USER_DICTIONARY, and FLAG_BACK_NO_NOTICE equals FLAG_BACK_NO_NOTICE_INSTALL. A
     * flag value alone therefore cannot show which constant produced it.
     */
    public static final int FLAG_FORE_AND_BACK_WITHOUT_RANG	= 0x240002;
    /**
     * 前台和后台提醒，下载后安装
     */
    public static final int FLAG_FORE_AND_BACK_INSTALL = 0x26000A;
    /**
     * 下载时从后台弹出通知
     */
    public static final int FLAG_BACK_NOTICE            = 0x4000B;
    /**
     * 添加任务并下载
     */
    public static final int FLAG_ADD_TASK_AND_DOWNLOAD  = 0x4006B;
    /**
     * 下载时不弹出通知并且安装
     */
    public static final int FLAG_BACK_NO_NOTICE_INSTALL = 0x4000E;
    /**
     * 不弹出通知且不安装
     */
    public static final int FLAG_BACK_NO_NOTICE_NO_INSTALL = 0x4000C;
    /**
     * Wifi下完全后台下载
     * 如果不然wifi 则不下载
     */
    public static final int FLAG_BACK_WIFI_NO_NOTICE_INSTALL = 0x4002E;

    /**
     * 应用升级
     */
    public static final int FLAG_APP_UPDATE = 0x4000A;

    /**
     * 后台版本更新
     */
    public static final int FLAG_BACK_VERSION_UPDATE = 0x40028;

    /**
     * 前台升级
     */
    public static final int FLAG_FORE_VERSION_UPDATE = 0x5000B;

    /**
     * 用户词典
     */
    public static final int FLAG_USER_DICTIONARY = 0x240008;

    /**
     * 用户设置
     */
    public static final int FLAG_USER_SETTING = 0x240008;

    /**
     * 前台提醒，但没进度，下载后安装
     */
    public static final int FLAG_VISIBLE_INSTALL = 0x00004F;

    /**
     * 铃声DIY下载
     */
    public static final int FLAG_RINGDIY = 0x4002E;
    /**
     * 预测试下载
     */
    public static final int FLAG_PRETEST = 0x24000A;
    /**
     * 后台下载，不提示
     */
    public static final int FLAG_BACK_NO_NOTICE = 0x4000E;


    /**
     * 默认下载目录
     */
    public static final String DEFAULT_DL = "/iFlyIME/download/";
    /**
     * 默认下载文件名
     */
    public static final String DEFAULT_DL_NAME = "/temp";

    /**
     * 默认下载子目录
     */
    public static final String DEFAULT_DL_SUBDIR = "/download";

    /**
     * 获取平台的cmd
     * @param type 资源 类型
     * @return 平台的cmd
     */
    public static final String getBlcCmdFromType(int type){
        // Fallback for any type without its own case: TYPE_UNKNOWN, every other defined code, and
        // out-of-range values such as -1 or 99.
        String cmd = "undefine";
        // Only one type has a mapping. Passing TYPE_VERSIONUPDATE (17) yields "version", while
        // passing TYPE_SKIN (1) reaches default and yields "undefine". A further mapping needs its
        // own case above default.
        switch (type) {
            case TYPE_VERSIONUPDATE:
                cmd = "version";
                break;
            // Leaves cmd at its initial literal.
            default:
                break;
        }
        // Never null; the result is always one of the two literals above.
        return cmd;
    }
}
