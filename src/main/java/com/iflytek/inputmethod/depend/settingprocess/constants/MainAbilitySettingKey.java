/*
 * Integer identifiers for individual settings, held as static constants with no state or methods.
 * A value works as an identifier only while no other constant shares it, because an int alone
 * cannot tell two constants apart. The values fall into five blocks just above multiples of 4096:
 * 0x1001–0x1036, 0x2001–0x2051, 0x3001–0x300C, 0x4001–0x4006 and 0x5001–0x5043. Declarations are
 * alphabetical only as far as WRITE_SPEED_KEY, so finding the free numbers in a block means
 * reading the whole class.
 */
package com.iflytek.inputmethod.depend.settingprocess.constants;

public class MainAbilitySettingKey {
    /**
     * ABS_SCREEN_HEIGHT and ABS_SCREEN_WIDTH are one apart in the first block, for example 4132 -
     * 4096 = 36, which is 0x1024.
     */
    public static final int ABS_SCREEN_HEIGHT = 4133;
    public static final int ABS_SCREEN_WIDTH = 4132;
    public static final int AITALK_NET_MODE_KEY = 4116;
    /**
     * 8202 is 0x200A, that is 8192 plus 10, in the second block where many ENABLE and SWITCH names
     * sit; PERSIONALIZE_SPEECH_ENABLE at 4138 and KEY_MULTI_STAGE_VIBRATE_ENABLE at 20547 show
     * that a name does not fix the block.
     */
    public static final int AUTO_ADD_SPACE_ENABLE_KEY = 8202;
    public static final int BALLOON_ENABLE_KEY = 8204;
    /**
     * 4097 is 0x1001, the lowest value of the first block; the highest value there is
     * LAST_VERSION_FOR_DELETE_THEME at 4150, which is 0x1036.
     */
    public static final int BRUSH_COLOR_KEY = 4097;
    public static final int BRUSH_SIZE_KEY = 4102;
    public static final int CANDIDATE_LONG_CLICK_DIALOG_ENABLE_KEY = 8249;
    public static final int CHECK_GET_SKINCHANGE_INTERVAL_KEY = 4129;
    public static final int CHECK_GET_SKINCHANGE_NET_KEY = 4130;
    public static final int CHECK_NEW_VERSION_KEY = 4119;
    public static final int CORRECTION_FLAG_KEY = 8215;
    public static final int CORRECTION_KEY = 8199;
    public static final int CURSOR_MOVE_SWITCH = 8256;
    /**
     * 16390 is 0x4006, the top of the smallest block, which starts at VAD_CHECK_KEY, 16385
     * (0x4001).
     */
    public static final int DEFAULT_CAIDAN_VOLUME = 16390;
    public static final int DIC_AUTO_BACK_UP_SELECTED = 4115;
    /**
     * 12299 is 0x300B. The 0x3001–0x300C block holds many time-named keys, yet others sit
     * elsewhere, such as PERMISSION_RECORD_DENIED_TIME at 4134 and LAST_USE_BEGIN_TIME_KEY at
     * 20481, so a key's name does not tell which block it is in.
     */
    public static final int DYNAMIC_PERMISSION_SETTING_VIEW_LAST_REQUEST_TIME = 12299;
    public static final int DYNAMIC_PERMISSION_SETTING_VIEW_REQUEST_TIMES = 4147;
    public static final int ENGINE_EMOJI_ASSOCIATE = 4145;
    public static final int ENGINE_EMOJI_INPUT = 4144;
    public static final int ENGLISH_AUTO_CAPITALIZE_KEY = 8248;
    public static final int ENGLISH_CAPITALIZE_KEY = 8203;
    public static final int FUZZY_RULE_KEY = 4104;
    public static final int GESTURE_KEY = 8194;
    public static final int HANDWRITE_CLOUD_KEY = 4101;
    public static final int HANDWRITE_PRONUNCIATION_TIPS = 8193;
    public static final int HANDWRITE_SETTING_DIALOG_KEY = 8213;
    public static final int HANDWRITE_SETTING_KEY = 4100;
    public static final int HARDKEYBOARD_ENGLISH_INPUT_KEY = 8195;
    public static final int HOTWORD_NOTIFICATION_ENABLE_KEY = 8206;
    /**
     * 20503 is 0x5017, in the highest block, which starts at LAST_USE_BEGIN_TIME_KEY, 20481
     * (0x5001).
     */
    public static final int HOTWORD_TIMESTAMP_KEY = 20503;
    public static final int IGNORE_PERIOD_KEY = 8207;
    public static final int IS_OPEN_ACP_VOICE = 8209;
    public static final int IS_OPEN_PERSONALIZE_VOICE = 8208;
    /**
     * 8272 and 8273 are 0x2050 and 0x2051; 8273 is the highest value in the second block.
     */
    public static final int KEY_ACCOUNT_AUTO_BACKUP_DIALOG = 8272;
    public static final int KEY_ACCOUNT_AUTO_RECOVER_DIALOG = 8273;
    public static final int KEY_CANDIDATE_TEXT_SIZE_RATIO_KEY = 4107;
    public static final int KEY_FEEDBACK_FETCH_ID = 20543;
    public static final int KEY_FONT_PURCHASE_TIP_SHOW_COUNT = 8257;
    public static final int KEY_FONT_SIZE_RATIO_KEY = 20518;
    public static final int KEY_KEYBOARD_NEW_LOGO_ENABLE = 8263;
    public static final int KEY_LAND_KEYBOARD_FULL_KEY = 8205;
    public static final int KEY_ONE_HAND_MODE_ON = 20546;
    public static final int KEY_PRESS_SOUND_KEY = 4108;
    public static final int KEY_SPEECH_KEYBOARD_MODE = 8264;
    public static final int KEY_SPEECH_MUSIC_MUTE = 8265;
    public static final int KEY_SPEECH_PROGRESSIVE = 8262;
    public static final int KEY_SPEECH_SETTING_LONG_MODE = 20539;
    public static final int KEY_VIBRATE_DURATION_KEY = 4109;
    public static final int LANGUAGE_TOAST_COUNT = 4112;
    public static final int LAST_CONTACTS_IMPORT_DEL = 8211;
    public static final int LAST_NEWFEATURE_SHOWED_VERSION_KEY = 4117;
    public static final int LAST_USE_BEGIN_TIME_KEY = 20481;
    public static final int LAST_USE_TIME_KEY = 4113;
    public static final int LAST_VERSION_KEY = 4114;
    public static final int LAYOUT_TYPE = 4131;
    public static final int MEMORY_SINGLE_WORD_ENABLE_KEY = 8201;
    public static final int MIX_INPUT_ENABLE_KEY = 8200;
    public static final int OFFLINE_SPEECH_ENABLE_KEY = 8212;
    public static final int OFFLINE_SPEECH_SUPPORT_KEY = 8247;
    public static final int OPERATION_TIME_KEY = 12295;
    /**
     * The four PERMISSION_*_DENIED_TIME keys take the run 4134–4137, though not in name order:
     * RECORD is 4134, STORAGE 4135, CONTACTS 4136 and PHONE 4137.
     */
    public static final int PERMISSION_CONTACTS_DENIED_TIME = 4136;
    public static final int PERMISSION_PHONE_DENIED_TIME = 4137;
    public static final int PERMISSION_RECORD_DENIED_TIME = 4134;
    public static final int PERMISSION_STORAGE_DENIED_TIME = 4135;
    public static final int PERSIONALIZE_SPEECH_ENABLE = 4138;
    public static final int PINYIN_CLOUD_KEY = 4105;
    public static final int PREDICTION_KEY = 8197;
    public static final int PVOICE_KEY = 4111;
    public static final int RINGDIY_FLOAT_WINDOW_SWITCH_KEY = 8228;
    public static final int SEARCH_SMARTSUG_SWITCH = 8259;
    public static final int SEARCH_SUGGESTION_NOTIFY = 8224;
    public static final int SHOW_ALL_USER_PHRASE_CONTENT = 8244;
    public static final int SHOW_CLEAR_ADVERTISEMENT_ITEM = 8245;
    public static final int SHOW_DEFAULT_CAIDAN_GESTURE_TIP_GUIDE = 8242;
    public static final int SHOW_DEFAULT_CAIDAN_GUIDE = 8232;
    public static final int SHOW_DEFAULT_CAIDAN_SUPERSCRIPT_GUIDE = 8233;
    public static final int SHOW_DEFAULT_CAIDAN_TRY_TIP_GUIDE = 8243;
    public static final int SHOW_DEFCAIDAN_MAX_RECORD_TIME_GUIDE = 8240;
    public static final int SHOW_DISPLAY_STYLE = 4141;
    public static final int SHOW_EXPRESSION_GUIDE = 8217;
    public static final int SHOW_EXP_PICTURE_DOWNLOAD_TIP_GUIDE = 8246;
    public static final int SHOW_SURE_RECORD_AS_CAIDAN_GUIDE = 8241;
    public static final int SHOW_USER_PHRASE_TIPS_TIMES = 4142;
    public static final int SHUANGPIN_SETTING_KEY = 4106;
    public static final int SKIN_CHANGE_ENABLE = 8225;
    public static final int SKIN_CHANGE_FIRST_ENABLE = 8227;
    public static final int SKIN_CHANGE_SHAKE_ENABLE = 8226;
    public static final int SKIN_LAYOUT_KEY = 4118;
    public static final int SOFT_KEYBOARD_FIRST_SHOW_TIME = 12300;
    public static final int SPACE_SELECT_CANDIDATE_ENABLE_KEY = 8198;
    public static final int SPEECH_AUTO_OPTIMIZE_CONTACTS = 8229;
    public static final int SPEECH_COMMAND_KEY = 4149;
    public static final int SPEECH_LANGUAGE_KEY = 4110;
    public static final int SPEECH_PUNCTUATION_STATUS = 4146;
    /**
     * 16386 and 16387 belong to one run up to 16389 with LAST_DOWN_TRAFFIC_STATISTICS_KEY and
     * LAST_UP_TRAFFIC_STATISTICS_KEY, which are declared further down.
     */
    public static final int SPEECH_TRAFFIC_STATISTICS_MOBILE_TOTAL_KEY = 16386;
    public static final int SPEECH_TRAFFIC_STATISTICS_WIFI_TOTAL_KEY = 16387;
    public static final int TAB_APP_LIGHT_EXPIRE_DAY_KEY = 4140;
    public static final int TAB_APP_LIGHT_FIRST_INSTALL_KEY = 8231;
    public static final int TAB_APP_LIGHT_KEY = 8230;
    public static final int TAB_APP_LIGHT_TIME_KEY = 12298;
    public static final int TRADITIONAL_CHINESE_KEY = 8196;
    public static final int USER_CORRECTION_SWITCH = 8261;
    public static final int USER_EXPERIENCE_FOR_PHONE_KEY = 4120;
    public static final int USER_VER_CODE_KEY = 4148;
    public static final int VAD_CHECK_KEY = 16385;
    public static final int WRITE_PORT_RECOMANNER_KEY = 4098;
    public static final int WRITE_SENSITIVE_KEY = 4099;
    public static final int WRITE_SPEED_KEY = 4103;
    /**
     * From here on the declarations follow no order by name or by value, so checking a new number
     * for a clash means scanning the whole class and not just nearby lines; ACCOUNT_AUTO_BACKUP
     * itself is 4143, in the first block, unlike the 0x5000 account keys around it.
     */
    public static final int ACCOUNT_AUTO_BACKUP = 4143;
    /**
     * 20530 to 20537 form one consecutive run of account backup keys; ACCOUNT_AUTO_BACKUP_ITEM
     * (20529), ACCOUNT_BACKUP_CLIP_BOARD (20544) and ACCOUNT_BACKUP_SKIN (20545) lie outside it
     * and are declared lower in the class.
     */
    public static final int ACCOUNT_BACKUP_SETTING_INTERFACE = 20530;
    public static final int ACCOUNT_BACKUP_USER_DICT_INTERFACE = 20531;
    public static final int ACCOUNT_BACKUP_USER_PHRASE_INTERFACE = 20532;
    public static final int ACCOUNT_BACKUP_EMOTICON_INTERFACE = 20533;
    public static final int ACCOUNT_LAST_BACKUP_TIME = 20534;
    public static final int ACCOUNT_LAST_RECOVER_TIME = 20535;
    public static final int ACCOUNT_BACKUP_EXPRESSION_INTERFACE = 20536;
    public static final int ACCOUNT_BACKUP_DOU_TU_INTERFACE = 20537;
    public static final int KEY_NO_MORE_UNABLE_TO_BACKUP_IMPORTED_EXPRESSION_DIALOG = 20538;
    public static final int ACCOUNT_BACKUP_CUSTOM_PHRASE_INTERFACE = 20539;
    public static final int USER_ACCOUNT_IMAGE = 20540;
    public static final int USER_NICK_NAME = 20486;
    public static final int USER_PWSD_KEY = 20484;
    /**
     * Theme keys are scattered through the 0x5000 block: SKIN_THEME_KEY is 20496 (0x5010),
     * USRDEF_THEME_KEY 20497, DELETED_ASSETS_THEME_KEY 20498, LAST_TRY_THEME_ID_KEY 20500, then
     * 20501 and 20502 here.
     */
    public static final int USERDEFINED_THEME_ID_KEY = 20502;
    public static final int USERDEFINED_THEME_PIC_ID_KEY = 20501;
    public static final int DELETED_ASSETS_THEME_KEY = 20498;
    public static final int USRDEF_THEME_KEY = 20497;
    public static final int KEY_CUR_THEME_VER = 20528;

    public static final int LAST_SKIN_ENTER_LOCATION = 20505;
    public static final int SETTING_UPDATE_KEY = 12293;
    public static final int USED_TIME_STATISTICS_TOTAL_KEY = 12290;
    public static final int CAROUSEL_THEME_UPDATE_TIME_INTERVAL_KEY = 20517;
    public static final int KEY_SPACE_SPEECH_KEY = 20520;
    public static final int IS_SHOW_SKIN_CHANGE_ENTRANCE_GUIDE = 20515;
    public static final int OPERATIONAD_TIME_KEY = 12296;

    public static final int ACCOUNT_AUTO_BACKUP_ITEM = 20529;
    public static final int ACCOUNT_BACKUP_CLIP_BOARD = 20544;
    public static final int ACCOUNT_BACKUP_SKIN = 20545;

    public static final int CLASSDICT_IDS_KEY = 20489;

    public static final int TAB_APP_LIGHT_TOAST = 20513;

    public static final int NOTICE_AD_RED_PACKET = 20542;

    public static final int SKIN_THEME_KEY = 20496;

    public static final int OPERATION_TIME_STAMP_KEY = 20499;

    public static final int LAST_TRY_THEME_ID_KEY = 20500;

    public static final int KEY_SPACE_SPEECH_AUTO_SEND = 20521;

    public static final int LAST_TAB_LIGHT_REQUEST_KEY = 20514;
    public static final int LAST_AD_REQUEST_TIME_KEY = 12297;

    public static final int LAST_OPTIMIZE_SPEECH_CONTACTS_USER = 20512;
    public static final int SEARCH_SMART_CARD_SHOW = 20541;
    public static final int LAST_CHECK_NEW_HOTWORD_TIME = 20504;
    public static final int LAST_VERSION_FOR_DELETE_THEME = 4150;

    public static final int LAST_DOWN_TRAFFIC_STATISTICS_KEY = 16388;
    public static final int LAST_UP_TRAFFIC_STATISTICS_KEY = 16389;

    public static final int LAST_SPLASH_REQUEST_TIME_KEY = 20516;
    public static final int KEY_MULTI_STAGE_VIBRATE_ENABLE = 20547;

    /**
     * 12289 (0x3001) opens the third block, while LAST_LOCAL_SYN_CONTACT_TIME further down is
     * 8214, in the second block, so the contact sync times do not share a block.
     */
    public static final int LAST_SYN_CONTACT_TIME = 12289;
    public static final int LAST_SYN_AITALK_CONTACT_TIME = 12294;

    /**
     * The settings backup times span two blocks: 12291 and 12292 for the interface and local
     * times, and 20488 for the net time, with LAST_BACKUP_DICT_NET_TIME one below it at 20487.
     */
    public static final int LAST_BACKUP_SETTINGS_INTERFACE_TIME = 12291;
    public static final int LAST_BACKUP_SETTINGS_NET_TIME = 20488;
    public static final int LAST_BACKUP_SETTINGS_LOCAL_TIME = 12292;

    public static final int USER_LOGIN_KEY = 8210;

    public static final int KEY_CAPITAL_KEY = 20519;

    public static final int LAST_LOCAL_SYN_CONTACT_TIME = 8214;

    public static final int LAST_BACKUP_DICT_NET_TIME = 20487;
}
