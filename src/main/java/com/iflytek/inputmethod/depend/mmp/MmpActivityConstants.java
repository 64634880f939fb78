/*
 * String constants naming keys, an action, a flag fragment and an activity class, plus one integer
 * request code, shared by code that configures or reads an activity's settings. The class has only
 * static final members and no behavior.
 */
package com.iflytek.inputmethod.depend.mmp;

public class MmpActivityConstants {
    /**
     * The values follow no single pattern: some carry an extra_ prefix, some do not, and some
     * differ from their constant's name, so matching sides must both use the constant.
     */
    public final static String USE_SYSTEM_DOWNLOAD_FUNCTION = "use_system_download_function";
    public final static String ACTION_FINISH = "action_finish";
    public final static String EXTRA_SHOW_TITLE_BAR = "show_title_bar";
    public final static String EXTRA_SHOW_SWITCH = "extra_show_switch";
    public final static String EXTRA_GET_TITLE_FROM_HTML = "get_title_from_html";
    public final static String EXTRA_CLOSE_BTN = "close_btn";
    public final static String EXTRA_TITLE = "title";
    /**
     * The value extra_ime_version does not match the constant's name, so the key text cannot be
     * inferred from the name.
     */
    public final static String EXTRA_VERSION = "extra_ime_version";
    public final static String EXTRA_THUMBNAIL_PACKAGE = "thumbnail_package";
    public final static String EXTRA_URL = "url";
    public final static String EXTRA_FROM = "from";
    public final static String EXTRA_DATA = "extra_data";
    public final static String EXTRA_REQUEST_AD_SLOT = "request_ad_slot";
    public final static String EXTRA_UID = "extra_uid";
    public final static String EXTRA_VIEW_TYPE = "extra_view_type";
    public final static String EXTRA_BIG_PIC_BYTE_ARRAY = "big_pic_byte_array";
    public final static String EXTRA_BIG_PIC_NAME = "big_pic_name";
    public final static String EXTRA_FOCUS = "focus";
    public final static String EXTRA_LOGINED_BACK_TO_PERSONAL_SPEECH = "logined_back_to_personal_speech";
    public final static String EXTRA_SHOW_FEEDBACK = "extra_show_feedback";
    public final static String EXTRA_PAY_URL_HEADER_KEY = "extra_pay_url_header";
    public final static String EXTRA_PAY_RESULT_KEY = "extra_pay_result";
    /**
     * Another key whose text, clientcoord, differs from its constant name.
     */
    public final static String EXTRA_COORD = "clientcoord";
    public final static String EXTRA_DECRYPT_URL = "decrypt_url";
    public final static String EXTRA_SHOW_FEEDBACK_FETCH = "show_feedback_fetch";
    public final static String EXTRA_MMP_WANT_PIC_URL = "want_pic_url";
    public final static String EXTRA_UPLOAD_PIC_NUM = "upload_pic_num";
    public final static String EXTRA_BACK_KEY_EVENT = "extra_back_key_event";
    /**
     * Unlike the bare key names around it, this holds a complete name=value pair with the value
     * fixed to true.
     */
    public final static String FLAG_FULL_WEB = "fullweb=true";
    /**
     * want rules
     */
    public final static String EXTRA_MMP_WANT_PIC_RULE = "want_pic_rule";
    /**
     * The six EXTRA_HAS_ keys each use the constant name in lower case as their value.
     */
    public final static String EXTRA_HAS_NAME = "extra_has_name";
    public final static String EXTRA_HAS_ID = "extra_has_id";
    public final static String EXTRA_HAS_IMAGEURL = "extra_has_imageurl";
    public final static String EXTRA_HAS_DESC = "extra_has_desc";
    public final static String EXTRA_HAS_SHARE = "extra_has_share";
    public final static String EXTRA_HAS_SHAREURL = "extra_has_shareurl";
    public final static String EXTRA_SHOW_ClOSE_NOTIFY_BUTTON = "extra_show_close_notify_button";
    /**
     * The only numeric member; every other constant is a String.
     */
    public final static int REQUEST_CODE = 1;
    /**
     * A fully qualified class name stored as text, so it names the activity without importing its
     * class.
     */
    public final static String MMP_GET_PIC_HELPER_ACTIVITY = "com.iflytek.inputmethod.mmp.MmpGetPicHelperActivity";
}
