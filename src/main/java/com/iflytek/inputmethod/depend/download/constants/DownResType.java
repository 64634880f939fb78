/*
 * Integer codes for the kinds of resource or list the download layer can request, from themes and
 * dictionaries to engines and expression pictures. The GET_ values are all distinct but are
 * neither in order nor contiguous, so they can only be matched one by one, not used as ranges or
 * indexes. The three TYPE_AITALK_ values form a separate 0 to 2 scale whose numbers overlap
 * GET_TTS and GET_STROKE_URL, so a value means something only within its own group.
 */
package com.iflytek.inputmethod.depend.download.constants;

public interface DownResType {

    /** 离线合成 */
    public static final int GET_TTS = 0;
    public static final int GET_STROKE_URL = 2;
    public static final int GET_MORE_SKIN = 3;
    /** 获取热词/常用语*/
    public static final int GET_HOT_WORD = 4;
    /** 获取更多字库*/
    public static final int GET_MORE_CLASSDICT = 5;
    /** 获取主题分类*/
    public static final int GET_THEME_CLASS = 6;
    public static final int GET_THEME = 7;
    public static final int GET_LAYOUT_CLASS = 8;
    /** 键盘布局*/
    public static final int GET_LAYOUT = 9;
    /** 米米汇表情分类*/
    public static final int GET_EXPRESSION_CLASS = 27;
    /** 米米汇表情*/
    public static final int GET_EXPRESSION = 16;
    /**热词详情*/
    public static final int GET_HOT_WORD_DETAILS = 14;
    /**获取aitalk引擎so库apk*/
    public static final int GET_AITALK_SO = 13;
    /**获取插件下载*/
    public static final int GET_PLUGIN = 12;
    /**语音识别引擎*/
    public static final int GET_AI_ENGINE = 35;
    /**语音rnn引擎*/
    public static final int GET_RNN_ENGINE = 31;
    /**趣味游戏*/
    public static final int GET_GAME_LIST = 34;
    /**联想广告*/
    public static final int GET_CANDIDATE_AD_WORD = 38;
    /** 联想词更多语言*/
    public static final int GET_LANGUAGES = 39;
    /**流浪键盘表情*/
    public static final int GET_ONLINE_EMOTICON = 32;
    /**快捷短语*/
    public static final int GET_ONLINE_FAST_REPLY = 33;
    /**流浪键盘BIUBIU*/
    public static final int GET_ONLINE_BIUBIU = 40;
    /** 表情图片*/
    public static final int GET_EXPRESSION_PICTURE = 1601;
    /**
     * Codes from 1003 to 1008, and 1601 above, sit far from the small codes, all of which are
     * below 50.
     */
    public static final int GET_APP_IN_HOTWORD = 1003;
    /**获取皮肤商店banner上的推荐应用*/
    public static final int GET_BANNER_IN_SKIN = 1004;
    /**获取米米汇表情中的应用*/
    public static final int GET_APP_IN_EXPRESSION = 1008;
    public static final int GET_ONLINE_CHAT_BG = 46;
    /**皮肤DIY个人服务同步数据*/
    public static final int GET_ONLINE_SKIN_DIY_DATA = 47;
    /** 普通 */
    public static final int TYPE_AITALK_NOR_SO = 1;
    /** 高品质 */
    public static final int TYPE_AITALK_HIGH_SO = 0;
    /** 低品质 */
    public static final int TYPE_AITALK_LOW_SO = 2;

}
