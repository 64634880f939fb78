/*
 * Gathers the shared constants of the log collection code: storage paths, field separators,
 * handler message codes, record and map keys, log category and file names, and the four-digit
 * string codes of the usage counters. The two external-storage paths are built once, when the
 * class is initialized, from SDCardHelper.getExternalStorageDirectory() plus File.separator, so
 * they reflect the directory reported when the class is first loaded. Message codes keep a family
 * in the high nibble and a variant in the low nibble: masking 0x24 with MSG_MASK_HIGH gives 0x20,
 * and with MSG_MASK_LOW gives 0x4. Every member is static final, so there is no per-instance
 * state.
 */
package com.iflytek.logcollection;

import com.iflytek.util.system.SDCardHelper;

import java.io.File;

/**
 * 常量管理类
 *
 */
public class LogConstants {
    /**
     * 默认log日志保存的文件夹
     */
    public static final String DEFAULT_LOG_DIR_PATH = "/data/data/com.iflytek.inputmethod/files/";
    
    /**
     * crash日志跟踪堆栈
     */
    public static final String CRASH_LOG_FILE_PATH = SDCardHelper.getExternalStorageDirectory() + File.separator + "FlyIMEUncaughtException.log";

    /**智能加后缀后的路径**/
    public static final String SMART_LOG_TMP_PATH = SDCardHelper.getExternalStorageDirectory() + File.separator + "SmartException.zip";
    
    /**
     * 日志使用的字符串分割方式
     */
    public static final String LOG_SPLIT_SYMBOL_COLON = ":";
    
    /**
     * 日志使用的字符串分割方式
     */
    public static final String LOG_SPLIT_BAR_VERTICAL = "|";
    
    /**
     * Despite its name this holds a semicolon, the same text as SEMICOLON; the vertical bar is
     * LOG_SPLIT_BAR_VERTICAL. A semicolon has no special meaning in a regular expression, so
     * LogUtils.splitString passes it to String.split as is, while "|" is escaped there first.
     */
    public static final String LOG_SPLIT_SYMBOL_VERTICAL = ";";
    
    /**
     * A comma is also a literal for String.split, so splitString does not need to escape it.
     */
    public static final String LOG_SPLIT_COMMA = ",";
    
    /**
     * This is an int rather than a separator string, so it cannot be used where the separator
     * constants around it are expected.
     */
    public static final int LOG_SPLIT_LEN = 2;
    
    /**
     * log日志的语言类型定义
     */
    public static final String DEFAULT_CHARSET = "utf-8";

    /**
     * 最近MIN_UPLOAD_VOICE_LOG_COUNT次的日志就直接上传
     */
    public static final int MIN_UPLOAD_VOICE_LOG_COUNT = 5;
    
    /**
     * crash日志的跟踪文件 超过这个日志就不记录
     */
    public static final long MAX_CRASH_FILE = 1024 * 1024;
    /**
     * mask high， 为0x000000f0
     */
    public static final int MSG_MASK_HIGH = 0x000000f0;
    /**
     * mask low, 为0X0000000f
     */
    public static final int MSG_MASK_LOW = 0x0000000f;

    /**
     * ACR 保存log日志、不上传。 
     */
    public static final int MSG_SAVE_LOGDATABASE = 0x00000031;
    /**
     * 上传日志
     */
    public static final int MSG_UPLOAD_LOG = 0x00000041;
    
    /**
     * Map类型数据收集
     */
    public static final int MSG_COLLECT_MAP = 0x00000021;
    
    /**
     * Long类型数据收集
     */
    public static final int MSG_COLLECT_LONG = 0x00000022;
    
    /**
     * Int类型数据收集
     */
    public static final int MSG_COLLECT_INT = 0x00000023;
    
    /**
     * String类型数据收集
     */
    public static final int MSG_COLLECT_STRING = 0x00000024;
    
    /**
     * 用log类型来收集log日志，按照统计的模式来收集log日志
     */
    public static final int MSG_COLLECT_LOG = 0x00000025;

    /**
     * 用于收集异常日志信息
     */
    public static final int MSG_COLLECT_CRASH_LOG = 0x00000026;
    /**
     * asr 统计日志信息
     */
    public static final int GROUP_ASR_STAT = 0;
    /**
     * 根据优先级抽取日志，crash,errorlog,voicelog,stat
     */
    public static final int GROUP_CRASH_BLCERROR = 1;
    /**
     * 默认情况下，保存到数据库用于上传的语音输入统计日志的条数
     */
    public static final int DEFAULT_UPLOAD_LOG_NUMBER = 2;
    /**
     * 日志版本号
     */
    public static final String LOG_VERSION = "V1";
    /**
     * 异常部分的堆栈跟踪，
     * key值
     */
    public static final String EXCEPTION_THROWABLE = "exception_throwable";
    /**
     * Along with EXCEPTION_THROWABLE, these are plain string keys; lookups by String key match the
     * exact text, so the code that writes an entry and the code that reads it must use the same
     * constant.
     */
    public static final String KEY_EXCEPTION = "key_exception";
    /**
     * Unlike the prefixed keys around it, this value is the bare word "msg", and KEY_TYPE below is
     * the bare word "type".
     */
    public static final String KEY_CRASHLOG_MSG = "msg";
    public static final String KEY_TYPE = "type";

    /**
     * 统计部分的集合,
     * key值
     */
    public static final String LOG_MAP_KEY = "log_map_key";
    /**
     * Every key in this group starts with "log_", but this one mixes in camel case
     * ("downloadFromID"); string keys compare case-sensitively, so the exact spelling matters.
     */
    public static final String LOG_DOWNLOAD_ID = "log_downloadFromID";
    public static final String LOG_TOP_ACTIVITY = "log_top_activity";
    public static final String LOG_APPCONFIG = "log_appconfig";
    /**
     * LOG_CREATE_TIME, LOG_START and LOG_END are key names only; these constants fix no unit or
     * format for the values stored under them.
     */
    public static final String LOG_CREATE_TIME = "log_create_time";
    public static final String LOG_APN = "log_apn";
    public static final String LOG_OSID = "log_osid";
    public static final String LOG_IME_VERSION = "log_ime_version";
    /**
     * LOG_ACTION ("log_action") and OPLOG_KEY_ACTION ("key_oplog_action") are different strings,
     * so they are separate keys even though both name an action.
     */
    public static final String LOG_ACTION = "log_action";
    public static final String LOG_USER_AGENT = "log_user_agent";
    public static final String LOG_START = "log_start";
    public static final String LOG_END = "log_end";

    /** 统计记录日志使用的串 **/
    public static final String SEMICOLON = ";";
    /**
     * Same text as LOG_SPLIT_SYMBOL_COLON; either constant gives ":" when records are joined or
     * split.
     */
    public static final String COLON = ":";
    
    /**
     * These are the standard XML CDATA delimiters: text between CDATA_START and CDATA_END is not
     * parsed as markup, but a payload that itself contains "]]>" closes the section early.
     */
    public static final String CDATA_START = "<![CDATA[";
    public static final String CDATA_END = "]]>";

    /**
     * 上传的不同日志的分离方式
     */
    /** 崩溃日志: "crashlog"*/
    public static final String CRASHLOG = "crashlog";
    /** 操作日志: "oplog"*/
    public static final String NOTICELOG = "oplog";
    /** 统计日志："oplog"*/
    public static final String OPLOG = "oplog";
    /** 错误日志: "errorlog"*/
    public static final String ERRORLOG = "errorlog";
    /** 使用日志: "uselog"*/
    public static final String USELOG = "uselog";
    /** 统计日志: "statlog"*/
    public static final String STATLOG = "statlog";
    /**下载日志：“downloadapplog”**/
    public static final String DOWNLOADAPPLOG = "downloadapplog";
    
    /** opCode "OP_CODE"*/
    public static final String OP_CODE = "OP_CODE";
    
    /**
     * These key names belong to operation-log entries; their "key_oplog_" prefix keeps them apart
     * from the "log_" keys above.
     */
    public static final String OPLOG_KEY_ACTION = "key_oplog_action";
    public static final String OPLOG_KEY_APPEND = "key_oplog_append";
    
    /**
     * Each FD constant's name equals its value, so the code text can be written into a record
     * directly.
     */
    public static final String FD03001 = "FD03001";
    public static final String FD03002 = "FD03002";
    public static final String FD03003 = "FD03003";
    public static final String FD03004 = "FD03004";

    /** crash的字串:"blc_error.log"*/
    public static final String BLC = "blc_error.log";
    /** 异常的字串: "ime_exception.log"*/
    public static final String EXCEPTION = "ime_exception.log";
    /** 语音统计的字串: "voice_use.log"*/
    public static final String VOICE_USE = "voice_use.log";
    /** 语音错误日志的字串: "voice_error.log" */
    public static final String VOICE_ERROR = "voice_error.log";
    /** 用户操作统计初步产生的日志位置 */
    public static final String USER_STATICTICS = "user_statictics.log";
    /**
     * Unlike the file names around it, this value has no ".log" suffix.
     */
    public static final String USER_OPERATOR_ACTION = "user_operator_action";
    /** 未定义的字串:"undefine.log"*/
    public static final String UNDEFINE_LOG = "undefine.log";

    /**下载失败**/
    public static final String DOWNLOAD_FAIL_CODE = "DownloadApp_Fail";
    /**下载开始**/
    public static final String DOWNLOAD_START_CODE = "DownloadApp_Start";
    /**下载重新开始**/
    public static final String DOWNLOAD_RESTART_CODE = "DownloadApp_Restart";
    /**下载重现开始**/
    public static final String DOWNLOAD_RESUME_CODE = "DownloadApp_Resume";
    /**下载成功**/
    public static final String DOWNLOAD_SUCC_CODE = "DownloadApp_Succ";
    /**下载取消**/
    public static final String DOWNLOAD_THIRD_CANCEL_CODE = "DownloadApp_Third_Cancle";
    /**错误根代码**/
    public static final String DOWNLOAD_ERR_CODE = "errorcode:";

    /**
     * Keys for the fields of ASR use and ASR error records; each value is distinct, so each one
     * identifies a single field.
     */
    public static final String ASRUSELOG_START_TIME = "asruselog_start_time";
    public static final String ASRUSELOG_END_TIME = "asruselog_end_time";
    public static final String ASRUSELOG_RECORD_TIME = "asruselog_record_time";
    public static final String ASRUSELOG_RECORD_ENDTIME = "asruselog_record_end_time";
    /**
     * The value is spelled "asrerrlolog_error_time", not "asrerrorlog_error_time", so a lookup
     * only matches if it uses this constant rather than a retyped key.
     */
    public static final String ASRERRORLOG_ERROR_TIME = "asrerrlolog_error_time";
    public static final String ASRERRORLOG_ERROR_CODE = "asrerrorlog_error_code";
    public static final String ASRERRORLOG_ERROR_DETAILS = "asrerrorlog_error_details";
    /**
     * From here on, usage counters are identified by numeric strings. Every code in this class has
     * exactly four digits, so string order agrees with numeric order: "1009" sorts before "1010"
     * either way. Because they are Strings, they must still be compared with equals, not ==.
     */
    public static final String KEY_ASR_USE_COUNT = "1001";
    public static final String KEY_ASR_USE_TIME = "1002";
    public static final String KEY_ASR_USE_WORDS_COUNT = "1003";
    /**
     * Counts come in pairs, a use count followed by a words count for the same input mode:
     * 1004/1005, 1006/1007, 1008/1009 and 1010/1011.
     */
    public static final String KEY_HAND9_USE_COUNT = "1004";
    public static final String KEY_HAND9_USE_WORDS_COUNT = "1005";
    public static final String KEY_PY9_USE_COUNT = "1006";
    public static final String KEY_PY9_USE_WORDS_COUNT = "1007";
    public static final String KEY_HAND26_USE_COUNT = "1008";
    public static final String KEY_HAND26_USE_WORDS_COUNT = "1009";
    public static final String KEY_PY26_USE_COUNT = "1010";
    public static final String KEY_PY26_USE_WORDS_COUNT = "1011";
    /**
     * Codes 1012 to 1027 rise by one per declaration, covering the icon counters and then the
     * KEY_SHORTCUT counters.
     */
    public static final String KEY_SHORTCUT_MENU_ICON_COUNT = "1012";
    public static final String KEY_KEYBOARD_SWITCH_ICON_COUNT = "1013";
    public static final String KEY_VOICE_BUTTON_ICON_COUNT = "1014";
    public static final String KEY_EDIT_PAGE_ICON_COUNT = "1015";
    public static final String KEY_SHORTCUT_SETTING_COUNT = "1016";
    public static final String KEY_SHORTCUT_KEYBOARD_HANDWRITE_COUNT = "1017";
    public static final String KEY_SHORTCUT_HANDWRITE_SENSITIVIY_COUNT = "1018";
    public static final String KEY_SHORTCUT_SKIN_COUNT = "1019";
    public static final String KEY_SHORTCUT_HEIGHT_SETTING_COUNT = "1020";
    public static final String KEY_SHORTCUT_SHARE_COUNT = "1021";
    public static final String KEY_SHORTCUT_VERSION_UPDATE_COUNT = "1022";
    public static final String KEY_SHORTCUT_APP_RECOMMENDED_COUNT = "1023";
    public static final String KEY_SHORTCUT_FESTIVL_GREETINGS_COUNT = "1024";
    public static final String KEY_SHORTCUT_HOT_WORDS_COUNT = "1025";
    public static final String KEY_SHORTCUT_FEEDBACK_COUNT = "1026";
    public static final String KEY_SHORTCUT_DOWNLOAD_MANAGER_COUNT = "1027";
    public static final String KEY_SETTINGS_APP_RECOMMENDED_COUNT = "1028";
    public static final String KEY_SETTINGS_SKIN_COUNT = "1029";
    public static final String KEY_MESSAGE_VIAFLY_COUNT = "1030";
    public static final String KEY_MESSAGE_NEW_THEME_COUNT = "1031";
    public static final String KEY_MESSAGE_NEW_VERSION_COUNT = "1032";
    public static final String KEY_MESSAGE_NEW_HOTWORDS_COUNT = "1033";
    public static final String KEY_MESSAGE_FEEDBACK_COUNT = "1034";
    public static final String KEY_USER_DEFINED_THEME_COUNT = "1035";
    public static final String KEY_SIMPLE_COMPLEX_CONVERT_COUNT = "1036";
    public static final String KEY_SETTING_LAYOUT_SET_COUNT = "1037";
    public static final String KEY_BOUTIQUE_RECOMMEND_COUNT = "1038";
    public static final String KEY_USER_CENTER_COUNT = "1039";
    public static final String KEY_MORE_COUNT = "1040";
    public static final String KEY_SETTING_ICON_COUNT = "1041";
    public static final String KEY_THEME_RECOMMEND_COUNT = "1042";
    public static final String KEY_THEME_RANKING_COUNT = "1043";
    public static final String KEY_THEME_CLASSIFY_COUNT = "1044";
    public static final String KEY_THEME_USEDEFINE_COUNT = "1045";
    public static final String KEY_TAG_LEXICON_CLASSIFY_COUNT = "1046";
    public static final String KEY_TAG_LEXICON_USER_COUNT = "1047";
    /**
     * Sure, cancel and interrupt counts form a triple for each prompt: VIFY uses 1048, 1049 and
     * 1053, and the recommended-app prompt uses 1050, 1051 and 1052.
     */
    public static final String KEY_VIFY_SURE_COUNT = "1048";
    public static final String KEY_VIFY_CANCLE_COUNT = "1049";
    public static final String KEY_RECOMMEND_APP_SURE_COUNT = "1050";
    public static final String KEY_RECOMMEND_APP_CANCLE_COUNT = "1051";
    /**
     * From 1052 to 1054 the codes are not in declaration order: 1054 is declared first and 1052
     * last, so a code cannot be inferred from its position.
     */
    public static final String KEY_AD_SHOW_COUNT = "1054";
    public static final String KEY_VIFY_INTERUPT_COUNT = "1053";
    public static final String KEY_RECOMMEND_APP_INTERUPT_COUNT = "1052";
    /**
     * The four ad click codes are consecutive, so AD n maps to 1054 + n; for example, AD3 is 1057.
     */
    public static final String KEY_AD1_CLICK_COUNT = "1055";
    public static final String KEY_AD2_CLICK_COUNT = "1056";
    public static final String KEY_AD3_CLICK_COUNT = "1057";
    public static final String KEY_AD4_CLICK_COUNT = "1058";
    /**
     * Menu counters 1059 to 1067 are consecutive: show counts come first (1059 to 1061), then
     * click counts (1062 to 1067).
     */
    public static final String KEY_MENU_ENTRY_SHOW_COUNT = "1059";
    public static final String KEY_MENU_SWITCH_SHOW_COUNT = "1060";
    public static final String KEY_MENU_NOTICE_SHOW_COUNT = "1061";
    public static final String KEY_MENU_DICT_CLICK_COUNT = "1062";
    public static final String KEY_MENU_ACCOUNT_CLICK_COUNT = "1063";
    public static final String KEY_MENU_VOICE_CLICK_COUNT = "1064";
    public static final String KEY_MENU_VIBRANT_CLICK_COUNT = "1065";
    public static final String KEY_MENU_CAND_FONTSIZE_CLICK_COUNT = "1066";
    public static final String KEY_MENU_MORE_SETTING_CLICK_COUNT = "1067";
    /**
     * This is declared in this block but numbered 1106, between KEY_YUANXIAO_COUNT (1105) and
     * KEY_OPERATION_BANNER_COUNT (1107) further down.
     */
    public static final String KEY_NEW_FEATURE_BEGIN_BUTTON_COUNT = "1106";
    
    /**
     * These are text key names like the "log_" keys, not four-digit counter codes.
     */
    public static final String NOTICE_MSG_SCNPOS = "msg_scn_pos";
    public static final String NOTICE_MSG_ID = "notice_id";
    
    /**通知相关**/
    public static final String NOTICE_NEW_PRODUCT_GET_COUNT = "1068";
    /**
     * The notice codes pair up: each close code is its get code plus 5, in the same order. So
     * NEW_THEME has 1069 and 1074, and FEED_BACK has 1072 and 1077.
     */
    public static final String NOTICE_NEW_THEME_COUNT = "1069";
    public static final String NOTICE_UPDATE_GET_COUNT = "1070";
    public static final String NOTICE_HOTWORD_GET_COUNT = "1071";
    public static final String NOTICE_FEED_BACK_COUNT = "1072";
    public static final String NOTICE_NEW_PRODUCT_CLOSE_COUNT = "1073";
    public static final String NOTICE_NEW_THEME_CLOSE_COUNT = "1074";
    public static final String NOTICE_UPDATE_CLOSE_COUNT = "1075";
    public static final String NOTICE_HOTWORD_CLOSE_COUNT = "1076";
    public static final String NOTICE_FEED_BACK_CLOSE_COUNT = "1077";
    
    //预览相关
    public static final String KEY_PREVIEW_ACTIVITY_CLICK_COUNT = "1078";
    /**
     * The preview counters take the consecutive codes 1078 to 1080, and the message action
     * counters that follow take 1081 to 1083.
     */
    public static final String KEY_PREVIEW_SHARE_CLICK_COUNT = "1079";
    public static final String KEY_PREVIEW_DOWNLOAD_CLICK_COUNT = "1080";
    //消息动作相关
    public static final String KEY_MESSAGE_ACTION_ARRIVE_COUNT = "1081";
    public static final String KEY_MESSAGE_ACTION_CLICK_COUNT = "1082";
    public static final String KEY_MESSAGE_ACTION_CLOSE_COUNT = "1083";
    /**
     * From 1087 onward, the codes skip values that are declared further down: 1088 is
     * KEY_MORE_PLUGIN_CLICK_COUNT and 1091 is KEY_RECOMMEND_APP_FLOAT_WINDOW_COUNT.
     */
    public static final String KEY_MENU_MORE_CLICK_COUNT = "1087";
    public static final String KEY_SHORTCUT_ALPHA_SETTING_COUNT = "1089";
    public static final String KEY_THEME_LOCAL_COUNT = "1090";
    public static final String KEY_MENU_CLOUD_HCR_COUNT = "1092";
    public static final String KEY_TAG_LEXICON_HOT_WORD_COUNT = "1093";
    public static final String KEY_TAG_LEXICON_HOT_WORD_FROM_DIALOG_COUNT = "1094";
    public static final String KEY_MORE_HANDWRITE_COUNT = "1095";
    public static final String KEY_MORE_OFFLINE_SPEECH_COUNT = "1096";
    public static final String KEY_APP_ICON_COUNT = "1097";
    public static final String KEY_MENU_OFFLINE_SPEECH_COUNT = "1098";
    public static final String KEY_MENU_TOOL_SHOW_COUNT = "1099";
    //推荐应用
    public static final String KEY_APP_RECOMMEND_FIRST_TAB_SHOW_COUNT = "1100";
    /**
     * The three tab counters are consecutive, so tab n has code 1099 + n, running from 1100 to
     * 1102.
     */
    public static final String KEY_APP_RECOMMEND_SECOND_TAB_SHOW_COUNT = "1101";
    public static final String KEY_APP_RECOMMEND_THIRD_TAB_SHOW_COUNT = "1102";
    public static final String KEY_MASHANGSONGFU_COUNT = "1103";
    public static final String KEY_SETTING_APP_RECOMMEND = "1104";
    public static final String KEY_YUANXIAO_COUNT = "1105";
    
    //皮肤更新
    public static final String KEY_NEW_SKIN_INFO_CLICK_COUNT = "1084";
    /**
     * The skin update codes 1084 to 1086 fill the gap between the message action codes (ending at
     * 1083) and KEY_MENU_MORE_CLICK_COUNT (1087).
     */
    public static final String KEY_NEW_SKIN_INFO_CLOSE_COUNT = "1085";
    public static final String NOTICE_HAS_NEW_SKIN_INFO_COUNT = "1086";
    
    /** 插件冲量**/
    public static final String KEY_MORE_PLUGIN_CLICK_COUNT = "1088";
    
    /** 智能栏冲量**/
    public static final String KEY_RECOMMEND_APP_FLOAT_WINDOW_COUNT = "1091";
    
    /** 精品推荐相关的点击**/
    /**进入精品安利首页--精彩推荐版块**/
    public static final String KEY_OPERATION_APP_COUNT = "1110";
    /**进入精品安利首页--个性皮肤版块**/
    public static final String KEY_OPERATION_SKIN_COUNT = "1108";
    /**进入精品安利首页--Banner版块**/
    public static final String KEY_OPERATION_BANNER_COUNT = "1107";
    /**进入精品安利首页--特色词库版块**/
    public static final String KEY_OPERATION_DICT_COUNT = "1109";
    /**进入精品安利首页--精彩插件版块**/
    public static final String KEY_OPERATION_PLUGIN_COUNT = "1111";
    /**夜间模式**/
    public static final String KEY_SHORTCUT_NIGHT_MODE_COUNT = "1112";
    /**云拼音**/
    public static final String KEY_SHORTCUT_PY_CLOUD_COUNT = "1113";
    /**自定义过滤词**/
    public static final String KEY_WORD_FILTER_COUNT = "1114";
    /**自定义候选词**/
    public static final String KEY_MORE_CANDIDATE = "1115";
    /**新增表情**/
    public static final String KEY_EXPRESSION_ADD = "1116";
    /**导入表情**/
    public static final String KEY_EXPRESSION_IMPORT = "1117";
    /**我的表情**/
    public static final String KEY_EXPRESSION_MY = "1118";
    /**编辑表情**/
    public static final String KEY_EXPRESSION_EDIT = "1119";
    /**设置自定义表情栏高度**/
    public static final String KEY_EXPRESSION_DRAG = "1120";
}
