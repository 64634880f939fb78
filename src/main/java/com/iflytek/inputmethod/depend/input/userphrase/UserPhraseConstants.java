/*
 * Collects the shared values of the user phrase feature: activity request and result codes, string
 * keys, operation, source and file type codes, error codes, size limits and default phrase texts.
 * Several groups reuse the same small numbers, so a value has meaning only together with the group
 * it is compared against.
 */
package com.iflytek.inputmethod.depend.input.userphrase;

public abstract interface UserPhraseConstants
{
    /**
     * ADD_ACTIVITY_REQUEST_CODE and CUSTOM_ADD_BUTTON_ID are both 101, and
     * EDIT_ACTIVITY_REQUEST_CODE and CUSTOM_LIST_VIEW_ID are both 100, so each pair is told apart
     * only by where the values are used.
     */
    public static final int ADD_ACTIVITY_REQUEST_CODE = 101;
    public static final int ADD_ACTIVITY_RESULT_CODE = 201;
    public static final String CURRENT_CONTENT_GROUP_INDEX = "current_content_group_index";
    public static final String CURRENT_CONTENT_INDEX = "current_content_index_key";
    public static final String CURRENT_CONTENT_KEY = "edit_content_key";
    public static final String CURRENT_ISSHOWALL_KEY = "is_show_all_key";
    /**
     * CustomUserPhraseListView assigns ids 100 and 101 as literals to its list and its add button,
     * matching these two constants.
     */
    public static final int CUSTOM_ADD_BUTTON_ID = 101;
    public static final int CUSTOM_LIST_VIEW_ID = 100;
    public static final int EDIT_ACTIVITY_REQUEST_CODE = 100;
    public static final int EDIT_ACTIVITY_RESULT_CODE = 200;
    public static final String EDIT_STARTUP_FROM = "edit_start_up_from";
    /**
     * 2 is also E_CSV_FILE, E_EXPORT and E_FROM_SETTING_EDIT, and 1 is E_FROM_MAIN_ADD, E_IMPORT,
     * E_INI_FILE and E_LOAD, so compare each code only within its own set.
     */
    public static final int E_ADD = 2;
    /**
     * Failure codes run from 1000 to 1007 and OPERATION_OK is 0, so they never collide with the
     * small operation codes.
     */
    public static final int E_COMMON_FAIL = 1007;
    public static final int E_CSV_FILE = 2;
    public static final int E_DATABASE_ERROR = 1002;
    public static final int E_DELETE = 3;
    public static final int E_EXPORT = 2;
    public static final int E_FILE_NOT_FOUND = 1001;
    public static final int E_FROM_MAIN_ADD = 1;
    public static final int E_FROM_SETTING_ADD = 3;
    public static final int E_FROM_SETTING_EDIT = 2;
    public static final int E_IMPORT = 1;
    public static final int E_IMPORT_COVER = 3;
    public static final int E_INI_FILE = 1;
    public static final int E_IO_EXCEPTION = 1003;
    public static final int E_JSON_FILE = 3;
    public static final int E_LOAD = 1;
    public static final int E_MODIFY = 4;
    public static final int E_MOVETOTOP = 5;
    public static final int E_NOT_SUPPORT = 1005;
    public static final int E_PART_SUCCESS = 1006;
    public static final int E_REMOTE_ERR = 1004;
    public static final int E_SAVED = 6;
    public static final int E_SAVE_FAIL = 1000;
    public static final String FROM_MANAGE_ACTIVITY = "from_manage_activity";
    public static final String FROM_MENU_VIEW = "from_menu_view";
    public static final String FROM_WHERE = "from_where";
    public static final int GROUP_ACTIVITY_CANCEL_RESULT_CODE = 401;
    public static final int GROUP_ACTIVITY_SAVE_RESULT_CODE = 400;
    public static final int GROUP_ADD_ACTIVITY_REQUEST_CODE = 301;
    public static final int GROUP_EDIT_ACTIVITY_REQUEST_CODE = 300;
    public static final int GROUP_NAME_MAX_LENGTH = 10;
    public static final String MANAGE_TYPE = "manage_type";
    public static final int MAX_CONTENT_SIZE = 2000;
    public static final int MAX_GROUP_SIZE = 20;
    public static final int MAX_PHRASE_CONTENT_SIZE = 500;
    public static final int MAX_ROW_SIZE = 100;
    public static final int NOMAL_GROUP_MARK = -1;
    public static final int OPERATION_OK = 0;
    public static final int QUICK_PHRASE_MARK = -2;
    public static final int RECOMMAND_MAX_GROUP_SIZE = 99999999;
    public static final int SETTINGS_ACTIVITY_IMPORT_RESULT_CODE = 203;
    public static final int SETTINGS_ACTIVITY_RENAME_GROUP_RESULT_CODE = 205;
    public static final int SETTINGS_ACTIVITY_REQUEST_CODE = 202;
    public static final int SETTINGS_ACTIVITY_SHOWALL_RESULT_CODE = 204;
    public static final String USER_PHRASE_GROUP_EDIT_KEY = "group_edit_key";
    public static final int USER_PHRASE_GROUP_MANAGE = 1;
    public static final int USER_PHRASE_MANAGE = 0;
    public static final String[] USER_PHRASE_NOT_SHOW_ACTIVITYS = { "UserPhraseManagerActivity", "UserPhraseEditActivity", "com.iflytek.inputmethod.settings" };
    /**
     * Seven default phrase texts with placeholder contact details and short courtesy replies.
     */
    public static final String[] LOCAL_CONTENT = { "我的电话是:*****", "我的邮箱是：***@**.com", "我的地址是：XX省XX市XX县XX镇", "我的地址是：XX省XX市XX区XX街道XX小区XX单元XX室", "我现在有点忙，稍后联系你!", "事情紧急，请尽快与我联系，谢谢！", "好的，谢谢！" };

    /**
     * Formats user phrases are imported from and exported to.
     */
    public static enum FileType
    {
        /**
         * Ordinals run 0 to 2, one less than E_INI_FILE, E_CSV_FILE and E_JSON_FILE, which run 1
         * to 3 in the same order.
         */
        eIniFile, eCsvFile, eJsonFile
    }
}
