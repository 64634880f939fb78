/*
 * Shared names and codes for the download layer: column names for task records, action strings for
 * task events, integer action values carried under EXTRA_ACTION, scene values for download
 * statistics, and extra keys for passing task fields. The scene values are strings ("1" to "5",
 * plus one word), so they are compared as text, not as numbers. The class holds only constants.
 */
package com.iflytek.inputmethod.depend.download.constants;

public class DownloadConstants {
    /**
     * Flag value 1; E_FROM_MAIN_PANNEL and LISTENER_LOG also use 1, so these codes are told apart
     * by where they are read, not by their value.
     */
    public static final int NEED_REPORT_URL = 1;

    /**
     * Only the two origins 0 and 1 are defined.
     */
    public static final int E_FROM_OFFLINE_VIEW = 0; // 下载列表下载

    public static final int E_FROM_MAIN_PANNEL = 1; // 主面版下载

    public static final int LISTENER_LOG = 1;

    /**
     * Each COLUMN_ string is the name a field is stored and read under, so changing one changes
     * which column the code reads.
     */
    public static final String COLUMN_URL = "url";

    public static final String COLUMN_MIME_TYPE = "mime_type";

    public static final String COLUMN_STATUS = "status";

    public static final String COLUMN_TOTAL_LENGTH = "total_length";

    public static final String COLUMN_CURRENT_LENGTH = "current_length";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_TITLE = "title";

    /**
     * Stored under additional_info rather than a name containing "redirect"; EXTRA_REDIRECT_URL
     * uses the same string, so the value keeps one name in records and extras.
     */
    public static final String COLUMN_REDIRECT_URL = "additional_info";

    public static final String COLUMN_DESC = "desc";

    public static final String COLUMN_FILE_PATH = "file_path";

    public static final String COLUMN_FILE_NAME = "file_name";

    public static final String COLUMN_TYPE = "type";

    public static final String COLUMN_SPECIFIED_PATH = "specified_path";

    public static final String COLUMN_LAST_DOWNLOAD = "last_download";

    public static final String COLUMN_RETRY_CNT = "retry_cnt";

    public static final String COLUMN_FLAG = "flag";

    public static final String COLUMN_ERROR_CODE = "error_code";

    public static final String COLUMN_ETAG = "etag";

    /**
     * extra column definition for new column
     */
    public static final String COLUMN_EXTRA = "extra_new";

    /**
     * Retry ceiling, a plain count of 3.
     */
    public static final int MAX_RETRY_CNT = 3;

    /**
     * A short action name with no dots, unlike the full event actions below.
     */
    public static final String ACTION = "download";

    /**
     * Key for the error code; BUNDLE_ERRDETAIL below is the key for its detail text.
     */
    public static final String BUNDLE_ERRCODE = "errorcode";

    public static final String BUNDLE_ERRDETAIL = "errordetail";

    /**
     * Starts with a dot, so it is a suffix to be joined after a prefix to form a full service
     * action, not a complete action on its own.
     */
    public static final String SERVICE_ACTION = ".download.handler_service";

    /**
     * The event actions share one prefix and differ only in the last part; the ALL variants cover
     * every task at once instead of a single one.
     */
    public static final String ACTION_DOWNLOAD_ADDED = "com.iflytek.download.added";

    public static final String ACTION_DOWNLOAD_STARTED = "com.iflytek.download.started";

    public static final String ACTION_DOWNLOAD_RUNNING = "com.iflytek.download.running";

    public static final String ACTION_DOWNLOAD_WAITING = "com.iflytek.download.waiting";

    public static final String ACTION_DOWNLOAD_PENDDING = "com.iflytek.download.pendding";

    public static final String ACTION_DOWNLOAD_ERROR = "com.iflytek.download.error";

    public static final String ACTION_DOWNLOAD_FINISHED = "com.iflytek.download.finished";

    public static final String ACTION_DOWNLOAD_STOPPED = "com.iflytek.download.stopped";

    public static final String ACTION_DOWNLOAD_REMOVED = "com.iflytek.download.removed";

    public static final String ACTION_DOWNLOAD_ALLSTOPPED = "com.iflytek.download.allstopped";

    public static final String ACTION_DOWNLOAD_ALLRESET = "com.iflytek.download.allreset";

    public static final String ACTION_DOWNLOAD_ALLREMOVED = "com.iflytek.download.allremoved";

    public static final String ACTION_DOWNLOAD_CHANGE_VISIBILITY = "com.iflytek.download.change.visibility";

    /**
     * Key whose int value is one of the ACTION_VALUE_ codes below.
     */
    public static final String EXTRA_ACTION = "com.iflytek.download.action";

    /**
     * ACTION_VALUE_ codes run from 0 to 11 with no gaps or repeats, and 0 asks for no action.
     */
    public static final int ACTION_VALUE_NOTHING = 0;

    /**
     * @description init
     */
    public static final int ACTION_VALUE_ADD = 1;

    /**
     * @description resume the download
     */
    public static final int ACTION_VALUE_RESUME = 2;

    /**
     * @description resume all the download
     */
    public static final int ACTION_VALUE_RESUME_ALL = 3;

    /**
     * @description restart the download
     */
    public static final int ACTION_VALUE_RESTART = 4;

    /**
     * @description pause the download
     */
    public static final int ACTION_VALUE_PAUSE = 5;

    /**
     * @description remove the download
     */
    public static final int ACTION_VALUE_REMOVE = 6;

    /**
     * @description change current download visibility
     */
    public static final int ACTION_VALUE_CHANGE_VISIBILITY = 7;

    /**
     * @description restart all download task
     */
    public static final int ACTION_VALUE_RESTART_ALL = 8;

    /**
     * @description change all pause download visibility
     */
    public static final int ACTION_VALUE_CHANGE_ALL_VISIBILITY = 9;

    /**
     * @description change current download task foreground status
     */
    public static final int ACTION_VALUE_CHANGE_FOREGROUND = 10;

    /**
     * @description change all download task foreground status
     */
    public static final int ACTION_VALUE_CHANGE_ALL_FOREGROUND = 11;


    /****************************** 下载统计公共参数 ******************************/
    //推荐
    public static final String DOWNLOAD_SCENE_RECOMMEND = "1";
    //热词下载
    public static final String DOWNLOAD_SCENE_HOTWORD = "2";
    //表情下载
    public static final String DOWNLOAD_SCENE_EXPRESSION = "3";
    // 运营推荐
    public static final String DOWNLOAD_SCENE_OPERATION = "4";
    //mmp
    public static final String DOWNLOAD_SCENE_MMP = "5";

    //搜索网址联想
    public static final String DOWNLOAD_SCENE_SEARCH_SUG_WINDOW = "searchsug";

    /****************************** 下载统计公共参数 ******************************/


    /******************************* 统计通用跟换业务的参数 *******************************/
    public static final String EXTRA_ID = "id";
    /**
     * Most of these keys have the same string as a COLUMN_ name (id, title, mime_type, type,
     * status, total_length, current_length, url, desc, file_path, file_name, additional_info,
     * error_code, retry_cnt, etag), so one name addresses a field both in a record and in extras.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MIME_TYPE = "mime_type";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_TOTAL_LENGTH = "total_length";
    public static final String EXTRA_CURRENT_LENGTH = "current_length";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_DESC = "desc";
    /**
     * No COLUMN_ name has this string.
     */
    public static final String EXTRA_COVER = "cover";
    public static final String EXTRA_FILE_PATH = "file_path";
    public static final String EXTRA_FILE_NAME = "file_name";
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_STATE_URL = "state_url";
    public static final String EXTRA_DOWNLOAD_START_URL = "download_start_url";
    public static final String EXTRA_DOWNLOAD_SUCC_URL = "download_succ_url";
    public static final String EXTRA_INSTALL_START_URL = "install_start_url";
    public static final String EXTRA_INSTALL_SUCC_URL = "install_succ_url";
    public static final String EXTRA_REDIRECT_URL = "additional_info";
    public static final String EXTRA_BACKUP_LINK_URL = "backup_link_url";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_RETRY_CNT = "retry_cnt";
    public static final String EXTRA_ETAG = "etag";
    public static final String EXTRA_REPORT_URL_TYPE = "report_url_type";
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_GID = "gid";
    public static final String EXTRA_PLAN_ID = "plan_id";
    public static final String EXTRA_SCENE = "scene";
    public static final String EXTRA_SUB_SCENE = "sub_scene";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_REAL_CHECK_MD5 = "real_check_md5";
    public static final String EXTRA_NEED_AUTO_ENABLE = "need_auto_enable";
    public static final String EXTRA_VISIBILITY = "visibility";
    public static final String EXTRA_SORT_NO = "sort_no";
    public static final String EXTRA_INSTALL = "install";
    /**
     * A different string from EXTRA_FILE_PATH, so the two keys hold separate values.
     */
    public static final String EXTRA_DOWNLOAD_FILE_PATH = "download_file_path";

    public static final String EXTRA_LOG_NOT_COLLECT = "log_not_collect";
    /******************************* 统计通用跟换业务的参数 *******************************/

    public static final String EXTRA_RANGE = "range";
    public static final String EXTRA_RES_SIZE = "res_size";
    public static final String EXTRA_APP_UPD_APP_FROM = "app_upd_app_from";
    public static final String EXTRA_APP_DOWNLOAD_AREA = "app_download_area";
    public static final String EXTRA_APP_UPD_APP_TYPE = "app_upd_app_type";
    public static final String EXTRA_AITALK_DOWNLOAD_FROM = "aitalk_download_from";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_APP_NAME = "app_name";
    public static final String EXTRA_APP_SCENE = "app_name";
    /**
     * Plain md5 key; EXTRA_RES_MD5, EXTRA_REAL_CHECK_MD5 and the notice md5 key are all separate
     * strings.
     */
    public static final String EXTRA_MD5_STRING = "md5";
    public static final String EXTRA_RES_ID = "res_id";
    public static final String EXTRA_RES_MD5 = "res_md5";
    public static final String EXTRA_DELETE_DB = "delete_db";
    public static final String EXTRA_PLUGIN_DOWNLOAD_FROM_UPDATE = "plugin_download_from_update";
    public static final String EXTRA_PLUGIN_DOWNLOAD_FROM_NOTICE = "plugin_download_from_notice";
    /**
     * The only int among these String keys: a value, -1, placed next to the notice id keys rather
     * than a key itself.
     */
    public static final int EXTRA_PLUGIN_DOWNLOAD_FROM_NOTICE_INVALID_ID = -1;
    /**
     * The notice keys share one prefix and differ by a suffix for the show id, message id, md5,
     * plugin version and install way.
     */
    public static final String EXTRA_PLUGIN_DOWNLOAD_FROM_NOTICE_SHOW_ID = "plugin_download_from_notice_show_id";
    public static final String EXTRA_PLUGIN_DOWNLOAD_FROM_NOTICE_MES_ID = "plugin_download_from_notice_msg_id";
    public static final String EXTRA_PLUGIN_DOWNLOAD_FROM_NOTICE_MD5 = "plugin_download_from_notice_md5";
    public static final String EXTRA_PLUGIN_DOWNLOAD_FROM_NOTICE_PLUGIN_VERSION= "plugin_download_from_notice_plugin_version";
    public static final String EXTRA_PLUGIN_DOWNLOAD_FROM_NOTICE_INSTALL_WAY = "plugin_download_from_notice_install_way";
    //智能服务中心
    public static final String EXTRA_FROM_GUANJIA_PLUGIN = "guanjiaplugin";

}
