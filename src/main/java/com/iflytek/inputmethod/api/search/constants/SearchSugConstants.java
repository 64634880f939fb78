/*
 * Fixed values shared by the search suggestion code. Most are string codes from the backend
 * protocol for biz type, show type and click action, so they are compared as strings, not numbers.
 * The rest are int codes for where a search started and for card show and dismiss logging, plus
 * string keys for a package name and for an action and extra that switch the fixed view.
 */
package com.iflytek.inputmethod.api.search.constants;

public class SearchSugConstants
{
    /*后台协议字段*/
    public static final String BIZ_COMMON_APP = "commonapp";
    /**
     * Show-type codes are matched by exact string equality with the server field, so "08" would
     * not equal SEARCH_SHOW_TYPE_CANDIDATA_NEW.
     */
    public static final String SEARCH_SHOW_TYPE_CANDIDATA = "0";
    public static final String SEARCH_SHOW_TYPE_CANDIDATA_IMAGE_VIEW = "3";
    public static final String SEARCH_SHOW_TYPE_CANDIDATA_NEW = "8";
    public static final String SEARCH_SHOW_TYPE_TAOBAO_BUY = "25";
    public static final String SEARCH_SHOW_TYPE_ASSOCIATE = "11";
    public static final String SEARCH_SHOW_TYPE_CANDIDATA_CARD = "18";
    public static final String SEARCH_SHOW_TYPE_CANDIDATA_CARD_AD = "21";
    public static final String SEARCH_SHOW_TYPE_CANDIDATA_TEXT_LINK = "19";
    public static final String SEARCH_SHOW_TYPE_REGULAR_WORD_LINK = "20";
    public static final String SEARCH_SHOW_TYPE_READ_SEARCH_SUG = "22";
    public static final String ACTION_OPEN_BROWSER = "100";
    public static final String ACTION_OPEN_APP = "107";
    public static final String ACTION_SHOW_CARD = "112";//展示卡片
    public static final String ACTION_OPEN_MIDDLE_WARE = "102";
    public static final int REGULAR_WORD_LINK_CLOSE = 3;//卡片关闭
    public static final String ACTION_PARAM_OUTSIDE_BROWSER = "0";

    public static final String SEARCHDATA_YU_YIN_CAI_DAN_BIZTYPE = "4";

    /**
     * Int origin codes, kept separate from the string protocol values above.
     */
    public static final int SEARCH_FROM_SCRCEEN = 2;
    public static final int SEARCH_FROM_SCRCEEN_SPEECH = 3;
    public static final int SEARCH_FROM_SPEECH_DOUTU = 4;
    public static final int SEARCH_SMART_CARD_LOG_SHOW = 1;//卡片显示
    public static final int SEARCH_SMART_CARD_LOG_DISMISS = 2;//卡片消失


    public static final String KEY_PKGNAME = "key_pkgname";

    public static final String ACTION_SWITCH_SHOW_FIXED_VIEW = "action_switch_show_fixed_view";

    public static final String EXTRA_SWITCH = "extra_switch";

}
