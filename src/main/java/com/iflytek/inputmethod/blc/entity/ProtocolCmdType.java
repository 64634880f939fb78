/*
 * Maps the numeric operation codes of OperationType to the string command names used in protocol
 * requests. The String constants hold the command names, and getCmd picks one with a switch,
 * returning UNDEFINE for any code that has no case. Several operation codes share one command: for
 * example, six upload operations all yield "upuserdata" and eight resource fetches all yield
 * "downres", so the command alone does not identify the operation. The class keeps no state, so
 * getCmd can be called at any time and in any order.
 */
package com.iflytek.inputmethod.blc.entity;

/**
 * [协议常量类，包含功能描述]
 */
public class ProtocolCmdType {

    /**
     * Fallback returned by getCmd for every code without a case, such as OperationType.UNDEFINE
     * (0), GET_GAME_LIST (120) or the negative client-info codes -46 and -47.
     */
    public static final String UNDEFINE = "undefine";

    public static final String CLIENTINFO = "clientinfo";

    public static final String CHECKUSERDATA = "checkuserdata";

    /**
     * Shared command for six upload operations: both personalized voice uploads, UPLOAD_SETTING,
     * UPLOAD_USER_DICT, UPLOAD_CUSTOM_EMOTICON and UPLOAD_EXPRESSION_PACKAGE.
     */
    public static final String UPUSERDATA = "upuserdata";

    /**
     * Shared command for GET_USER_DICT, GET_SETTING and GET_CUSTOM_EMOTICON, so a reply to
     * "downuserdata" must be told apart by something other than the command.
     */
    public static final String DOWNUSERDATA = "downuserdata";

    public static final String UPDICT = "updict";

    public static final String DOWNDICT = "downdict";

    public static final String ERRORLOG = "errorlog";

    public static final String USELOG = "uselog";

    public static final String IMESTATISTICS = "imestatistics";

    /**
     * Returned both for GET_RECOMMEND_INFO (13) and GET_RECOMMEND_BANNER_INFO (41).
     */
    public static final String GETRECOMMEND = "getrecommend";

    public static final String GETCUSTOMIZE = "getcustomize";

    public static final String GETABOUT = "getabout";

    public static final String GETSTROKE = "getstroke";

    public static final String GETSKIN = "getskin";

    /**
     * getCmd returns this for GET_HOT_WORD_DETAILS (42), while GET_HOT_WORD (19) itself maps to
     * DOWNRES.
     */
    public static final String GETHOTWORD = "gethotword";

    public static final String NOTICE = "notice";

    public static final String LOGOFF = "logoff";

    public static final String APPLYPROFILE = "applyprofile";

    public static final String DOWNCLASSDICTRES = "downclassdict";

    /**
     * Shared by eight fetch operations in getCmd, covering layouts, themes, skins, expression
     * themes, hot words and generic resources.
     */
    public static final String DOWNRES = "downres";

    public static final String DOWNTHEMERES = "downthemeres";

    public static final String GET_FONT = "get_font";

    public static final String LOGCTRL = "logctrl";

    public static final String GET_FILE_LIST = "get_file_list";

    public static final String GETSMS = "getsms";
    //获取参数配置
    public static final String GETCONFIG = "getconfig";
    //获取短信模版类别
    public static final String GETSMSCATEGORY = "getsmscategory";
    //获取推荐类别数据
    public static final String GETRCMDCTG = "getrcmdctg";
    //获取热词详情页
    public static final String GETRDINFO = "getrdinfo";
    //获取lx信息
    public static final String LXMSG = "lxmsg";
    //表情商店
    public static final String GET_EXPRESSION = "getexpression";
    //获取吐司信息
    public static final String GETTOAST = "gettoast";
    //获取操作信息
    public static final String GETOPFACADE = "getopfacade";
    //上传音频
    public static final String UPLOAD_AMR = "upload_amr";

    /**
     * Chosen for GET_CONFIG (1); GET_CLIENT_CONFIG (36) gets the different string "getconfig" from
     * GETCONFIG.
     */
    public static final String CONFIG = "config";

    public static final String VERSION = "version";

    public static final String LOGIN = "login";

    public static final String REGISTER = "register";

    public static final String FEEDBACK = "feedback";

    public static final String GETFEE_INFO = "getfeeInfo";

    public static final String FORWARD = "forward";

    public static final String PLUGIN = "getplugin";

    public static final String GETADINFO = "getadinfo";

    public static final String GAMEADAPT = "gameadapt";

    public static final String GETDC = "getdc";

    /**
     * Returned for CARD_LAYOUT (56); CARD_DOWNLOAD_REQ (57) has no case in getCmd and gets
     * "undefine".
     */
    public static final String GETCARDCONTENT = "getcardcontent";

    public static final String QUERYSUGCONFIG = "querysugconfig";

    public static final String GETCALLER = "getcaller";

    public static final String QUERYSUG = "querysug";

    public static final String GETFLOWDATA = "getflowdata";

    public static final String GETADAPT = "getadapt";

    public static final String RESSEARCH = "ressearch";

    public static final String APPAD = "appad";

    public static final String HCI = "hci";

    public static final String GET_TAGS = "gettags";

    public static final String GET_TAGS_RES = "gettagsres";

    public static final String PERMSOFTS = "permsofts";

    public static final String PERMSOFTCONFIG = "permsoftconfig";

    public static final String  RESFILE = "resfile";

    /**
     * getCmd writes the literal "getresmsg" for GET_SUBSCRIBE_THEME_UPDATE_NOTICE instead of
     * reading this constant, so editing this value alone does not change what getCmd returns.
     */
    public static final String  GET_SUBSCRIBE_SKIN_NOTICE= "getresmsg";

    /**
     * getCmd likewise writes the literal "updateresmsg" for SUBSCRIBE_THEME, so both places must
     * be edited together to keep them equal.
     */
    public static final String  SUBSCRIBE_SKIN_CATEGORY= "updateresmsg";

    public static final String GET_SUBSCRIBE_SKIN_CATEGORIES = "resmsgtags";

    /**
     * This value and GETVARIBLESSDETAIL are mixed case, unlike most commands here, and getCmd
     * returns them exactly as written.
     */
    public static final String GETVARIBLESSCATEGORY = "getBlessCtg";

    public static final String GETVARIBLESSDETAIL = "getBless";

    public static final String GET_TRANSLATED_TEXT = "translate";

    /**
     * Only OperationType.INTEGRAL_SIGN_IN maps to "appdo"; INTEGRAL_CENTER (105) and INTEGRAL_MALL
     * (106) have no case and get "undefine".
     */
    public static final String INTEGRAL_SIGN_IN = "appdo";

    public static final String GET_FEEDBACK_FETCH = "getfbfetch";

    public static final String GET_APP_UPDATE_INFO = "appupdate";

    public static final String BUNDLE_UPDATE = "bundle_update";

    /**
     * Translates an operation code into its command string by starting from UNDEFINE and
     * overwriting it in the matching case; for example getCmd(26) (GET_DOWN_RES) returns
     * "downres", getCmd(2) returns "login", and getCmd(57) returns "undefine".
     */
    public static final String getCmd(int operationType) {
        // Starting from UNDEFINE means the method returns a non-null string even when no case
        // matches.
        String cmd = UNDEFINE;
        switch (operationType) {
            case OperationType.GET_FONT:
                cmd = GET_FONT;
                break;
            case OperationType.GET_CONFIG:
                cmd = CONFIG;
                break;
            case OperationType.LOGIN:
                cmd = LOGIN;
                break;
            case OperationType.REGISTER:
                cmd = REGISTER;
                break;
            case OperationType.CHECK_VERSION:
                cmd = VERSION;
                break;
            case OperationType.FEED_BACK:
                cmd = FEEDBACK;
                break;
            case OperationType.FORWARD_FRIENDS:
                cmd = FORWARD;
                break;
            case OperationType.GET_EXPRESSION:
                cmd = GET_EXPRESSION;
                break;
            case OperationType.GET_FEE_INFO:
                cmd = GETFEE_INFO;
                break;
            case OperationType.GET_RECOMMEND_CLASS_INFO:
                cmd = GETRCMDCTG;
                break;
            case OperationType.GET_NOTICE:
                cmd = NOTICE;
                break;
            // Fall-through: the recommend list and the banner request send the same command.
            case OperationType.GET_RECOMMEND_INFO:
            case OperationType.GET_RECOMMEND_BANNER_INFO:
                cmd = GETRECOMMEND;
                break;
            case OperationType.GET_AD:
                cmd = GETADINFO;
                break;
            case OperationType.GET_CUSTOMIZE_INFO:
                cmd = GETCUSTOMIZE;
                break;
            case OperationType.GET_STROKE_URL:
                cmd = GETSTROKE;
                break;
            // Three download operations fall through to one command.
            case OperationType.GET_USER_DICT:
            case OperationType.GET_SETTING:
            case OperationType.GET_CUSTOM_EMOTICON:
                cmd = DOWNUSERDATA;
                break;
            // Six upload operations fall through to one command; adding a new upload here changes
            // nothing else in the mapping.
            case OperationType.UPLOAD_PERSONALIZED_VOICE_DATA_CONTACT: // 上传个性化语音联系人
            case OperationType.UPLOAD_PERSONALIZED_VOICE_DATA_USER_WORD: // 上传个性化语音用户词
            case OperationType.UPLOAD_SETTING: // 上传设置
            case OperationType.UPLOAD_USER_DICT:
            case OperationType.UPLOAD_CUSTOM_EMOTICON:
            case OperationType.UPLOAD_EXPRESSION_PACKAGE:
                cmd = UPUSERDATA;
                break;
            case OperationType.LOGOUT:
                cmd = LOGOFF;
                break;
            case OperationType.GET_QUERY_SUG:
                cmd = QUERYSUG;
                break;
            // These two cases use string literals equal to SUBSCRIBE_SKIN_CATEGORY and
            // GET_SUBSCRIBE_SKIN_NOTICE rather than the constants themselves.
            case OperationType.SUBSCRIBE_THEME:
                cmd = "updateresmsg";
                break;
            case OperationType.GET_SUBSCRIBE_THEME_UPDATE_NOTICE:
                cmd = "getresmsg";
                break;
            case OperationType.INTEGRAL_SIGN_IN:
                cmd = INTEGRAL_SIGN_IN;
                break;
            case OperationType.GET_RES_FILE:
                cmd = RESFILE;
                break;
            case OperationType.APPLY_PERSONALIZED_VOICE: // 申请个性化语音
                cmd = APPLYPROFILE;
                break;
            case OperationType.GET_MORE_CLASSDICT: // 下载更多分类词库
                cmd = DOWNCLASSDICTRES;
                break;
            case OperationType.GET_SMS:
                cmd = GETSMS;
                break;
            case OperationType.GET_CLIENT_CONFIG:
                cmd = GETCONFIG;
                break;
            // Eight fetch operations fall through to "downres", among them GET_HOT_WORD, whose
            // details request uses "gethotword" instead.
            case OperationType.GET_LAYOUT_CLASS:
            case OperationType.GET_MORE_CLASS_THEME:
            case OperationType.GET_MORE_THEME:
            case OperationType.GET_LAYOUT:
            case OperationType.GET_MORE_SKIN:
            case OperationType.GET_MORE_EXPRESSION_THEME:
            case OperationType.GET_HOT_WORD:
            case OperationType.GET_DOWN_RES:
                cmd = DOWNRES;
                break;
            case OperationType.GET_RECOMMEND_THEME: // 推荐皮肤
                cmd = DOWNTHEMERES;
                break;
            case OperationType.GET_PLUGIN:
                cmd = PLUGIN;
                break;
            case OperationType.GET_SMS_CATEGORY:
                cmd = GETSMSCATEGORY;
                break;
            case OperationType.GET_HOT_WORD_DETAILS:
                cmd = GETHOTWORD;
                break;
            case OperationType.GET_LX_MSG:
                cmd = LXMSG;
                break;
            case OperationType.GET_TOAST:
                cmd = GETTOAST;
                break;
            case OperationType.GET_OPERATION:
                cmd = GETOPFACADE;
                break;
            // GET_LOG_CTRL is marked deprecated in OperationType but still maps to "logctrl" here.
            case OperationType.GET_LOG_CTRL:
                cmd = LOGCTRL;
                break;
            case OperationType.UPLOAD_CLIENT_INFO:
                cmd = CLIENTINFO;
                break;
            case OperationType.GET_DC:
                cmd = GETDC;
                break;
            case OperationType.GET_NEW_RECOMMEND_INFO:
                cmd = GETRDINFO;
                break;
            case OperationType.GET_GAME_ADAPTER:
                cmd = GAMEADAPT;
                break;
            case OperationType.CARD_LAYOUT:
                cmd = GETCARDCONTENT;
                break;
            case OperationType.GET_SUG_CONFIG:
                cmd = QUERYSUGCONFIG;
                break;
            case OperationType.GET_FLOW_DATA:
                cmd = GETFLOWDATA;
                break;
            case OperationType.GET_RES_SEARCH:
                cmd = RESSEARCH;
                break;
            case OperationType.GET_APP_AD:
                cmd = APPAD;
                break;
            case OperationType.GET_HCI:
                cmd = HCI;
                break;
            case OperationType.GET_TAGS:
                cmd = GET_TAGS;
                break;
            case OperationType.GET_TAG_RES:
                cmd = GET_TAGS_RES;
                break;
            // Qualifying with the class name refers to the same constants as the unqualified names
            // used in earlier cases.
            case OperationType.GET_THEME_SUBSCRIBE_CATEGORY:
                cmd = ProtocolCmdType.GET_SUBSCRIBE_SKIN_CATEGORIES;
                break;
            case OperationType.GET_VARIBLESS_CATEGORY:
                cmd = ProtocolCmdType.GETVARIBLESSCATEGORY;
                break;
            case OperationType.GET_VARIBLESS_DETAIL:
                cmd = ProtocolCmdType.GETVARIBLESSDETAIL;
                break;
            case OperationType.GET_TRANSLATED_TEXT:
                cmd = ProtocolCmdType.GET_TRANSLATED_TEXT;
                break;
            case OperationType.GET_FEEDBACK_FETCH:
                cmd = GET_FEEDBACK_FETCH;
                break;
            case OperationType.GET_APP_UPDATE_INFO:
                cmd = GET_APP_UPDATE_INFO;
                break;
            case OperationType.BUNDLE_UPDATE:
                cmd = BUNDLE_UPDATE;
                break;
            // Unlisted codes leave cmd at UNDEFINE.
            default:
                break;
        }
        return cmd;
    }

}
