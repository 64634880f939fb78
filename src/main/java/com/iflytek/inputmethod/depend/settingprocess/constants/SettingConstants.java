/*
 * Collects string action names, intent-extra keys and integer codes as public static fields, plus
 * one static method that maps an older skin type code onto a view-type constant from
 * SettingViewType. Most fields are final compile-time constants, so callers compile their values
 * in directly. Several groups reuse the same small integers, so a code only has meaning next to
 * the group it was read from.
 */
package com.iflytek.inputmethod.depend.settingprocess.constants;

import android.content.Intent;

public class SettingConstants {
	/**
	 * These shorter action strings have no package-style prefix, unlike most of the ones below.
	 * Senders and listeners must use the same constant, because actions are matched by exact
	 * string equality.
	 */
	public static final String ACTION_THEME_ENABLE = "theme_enable";
	public static final String ACTION_KEYBOARDTYPE_CHANGED = "keyboard_changed";
	public static final String ACTION_NIGHT_MODE_CHANGED = "night_mode_has_changed";
	public static final String ACTION_KEYBOARD_HEIGHT_CHANGED = "keyboard_height_has_changed";
	public static final String ACTION_INPUT_WINDOW_MODE_CHANGED = "keyboard_input_window_mode_has_changed";
	public static final String ACTION_INPUT_DISPLAY_STYLE_CHANGED = "input_display_style_has_changed";
    public static final String ACTION_DISMISS_INPUT_VIEW = "com.iflytek.inputmethod.action.on.dimiss.inputview";
    public static final String ACTION_FINISH_INPUT_VIEW = "com.iflytek.inputmethod.action.on.finish.inputview";
    public static final String ACTION_SETTING = "com.iflytek.inputmethod.action_setting";
    public static final String ACTION_ENGINE_PARAM_CHANGED = "com.iflytek.inputmethod.action_engine_param_changed";
    public static final String ACTION_PLUGIN = "com.iflytek.inputmethod.pluginactivity";
    public static final String ACTION_IME = "com.iflytek.inputmethod.action_ime";
    public static final String ACTION_INPUTMETHOD_DESTROY = "action_inputmethod_destory";
    public static final String ACTION_VIEW_CONTENT_CHANGE = "com.iflytek.inputmethod.view_content_change";
    /**
     * Android's system shutdown broadcast action.
     */
    public static final String ACTION_SHUTDOWN = Intent.ACTION_SHUTDOWN;
    public static final String APP_LIGHT = "1";
    public static final String APP_RECOMMEND_TAB = "app_recommend_tab";
    public static final String APP_RECOMMEND_TAB_COORD = "04";
    
    public static final String IS_ENGLISH_INPUT_MODE = "is_english_input_mode";
    
    public static final String TAB_VIEW_BE_SWITCHED_FROM_OTHER = "tab_view_be_switched_from_other";
    
    /**
     * Skin source codes run from 0 to 4. getSettingViewTypeFromOldType below gives only
     * TYPE_SKIN_LOCAL a view type of its own.
     */
    public static final int TYPE_SKIN_LOCAL = 0;
    public static final int TYPE_SKIN_RECOMMENDATION = 1;
    public static final int TYPE_SKIN_RANK = 2;
    public static final int TYPE_SKIN_CLASSIFY = 3;
    public static final int TYPE_SKIN_CLASSIFY_DETAIL = 4;
    
    /**
     * App list codes count down from 3 to 0. TYPE_APP_RECOMMEND shares 3 with TYPE_SKIN_CLASSIFY
     * and TYPE_MORE_NO_APP, so a code from this group must not be compared against those other
     * groups.
     */
    public static final int TYPE_APP_RECOMMEND = 3;
    public static final int TYPE_APP_ZHUANJI = 2;
    public static final int TYPE_APP_RECOMMEND_GAME = 1;
    public static final int TYPE_APP_RECOMMEND_RECOMMEND = 0;
    
    public static final int TYPE_MORE_NO_APP = 3;
    public static final int TYPE_MORE = 4;
    
    public static final int TYPE_DICT_HOTWORD = 0;
    public static final int TYPE_DICT_CLASS = 1;
    public static final int TYPE_DICT_USER = 2;

    
    public static final String EXTRA_SKIN_LOCAL = "extra_skin_local";
    public static final String EXTRA_SKIN_RECOMMEND = "extra_skin_recommend";
    public static final String EXTRA_APP = "extra_app";
    public static final String EXTRA_PLUGIN = "extra_plugin";
    public static final String EXTRA_HOTWORD = "extra_hotword";
    public static final String EXTRA_EXPRESSION = "extra_expression";
    public static final String EXTRA_SETTING = "extra_setting";
    public static final String EXTRA_IME = "extra_ime";
    public static final String EXTRA_GAME = "extra_game";
    public static final String EXTRA_NOTIFY_RECOMMEND_THEME = "extra_notify_recommend_theme";
    public static final String EXTRA_ACCOUNT = "extra_account";

    
    public static final String EXTRA_VIEW_CONTENT_TYPE = "extra_view_cotent_change_type";

    public static final String THEME_DETAILS_ACTIVITY_THEME_UPDATE_ACTION = "theme_details_activity_theme_update";
    public static final String EXTRA_THEME_ID = "theme_id";
    public static final String THEME_CHANGED_ACTION = "theme_has_changed";

    public static final String EXTRA_ENGINE_PARAM_TYPE = "extra_engine_param_type";
    public static final String EXTRA_ENGINE_PARAM_VALUE = "extra_engine_param_value";
    
    /** 手势滑动参数 **/
    public static final int ENGINE_PARAM_TYPE_GESTURE = 0x01;
    
    /***繁简体参数**/
    public static final int ENGINE_PARAM_TYPE_TRADITIONAL = 0x02;
    
    /**模糊音参数**/
    public static final int ENGINE_PARAM_TYPE_FUZZY = 0x03;
    
    public static final String BUNDLE_INTENT = "bundle_intent";
    public static final String BUNDLE_COME_FROM = "bundle_come_from";

    /**
     * These four fields are not final, so they are not compile-time constants. They cannot be used
     * as switch case labels, and any code may reassign them at run time, which changes the value
     * every reader sees.
     */
    public static int NO_MODIFY = 0;
    public static int NO_HARDKEYBOARD = 1;
    public static int T9_HARDKEYBOARD = 2;
    public static int WHOLE_HARDKEYBOARD = 3;
    
    /* <!-- 系统个性化分类 --> */
    public static final int TYPE_INVALIDE = -1;
    /**
     * The category codes are TYPE_SKIN 0, TYPE_DICT 1 and TYPE_USER_CENTER 2, with TYPE_INVALIDE
     * -1 meaning no category.
     */
    public static final int TYPE_DICT = 1;
    public static final int TYPE_SKIN = 0;
    
    /* <!-- 用户中心各内容的分类 --> */
    public static final int TYPE_USER_CENTER = 2;
    
    /* <!-- 客户化加载状态 --> */
    public static final int NO_NET_CONTENT = 0;//无网络
    public static final int NO_NEED_CONTENT = 1;// 不需要有内容，如安装APK
    public static final int CONTENT_OK = 3;// 有获取到内容
    public static final int NO_MORE_DATA = 2;// 到服务器取不到数据
    
    /* <!-- 皮肤对话框的消息 --> */
    public static final int MSG_LOAD_THEME_DATA_FINISH = 2;
    /**
     * The handler message codes 0 to 7 are all distinct, so one handler can tell load requests,
     * load-finished notices and data-change notices apart by value alone.
     */
    public static final int MSG_LOAD_THEME_DATA = 0;
    
    public static final int MSG_LOAD_LAYOUT_DATA_FINISH = 3;
    public static final int MSG_LOAD_LAYOUT_DATA = 1;
    
    public static final int MSG_SKIN_THEME_DATA_CHANGED = 4;
    public static final int MSG_SKIN_LAYOUT_DATA_CHANGED = 5;
    
    public static final int MSG_GET_NET_SKIN = 6;
    public static final int MSG_CHECK_USERDEFINE = 7;
    
    /* <!-- 在线多来源控件设置 --> */
    public static final int GRID_VIEW_NUM_COLUMNS_LARGE = 3;
    public static final int GRID_VIEW_NUM_COLUMNS_MIDDLE = 2;
    public static final int GRID_VIEW_NUM_COLUMNS_LITTLE = 1;
    public static final int GRID_VIEW_NUM_COLUMNS_MAX = 4;
    
    /* <!-- 皮肤搜索界面 2列显示 --> */
    public static final int GRID_VIEW_THEME_COLUMNS = 2;
    
    /*  <!--  打开图片管理器后，点击界面返回，点击的按钮 --> */
    public static final int REQUSET_CODE = 0x01;
    /**
     * Request and result codes share numbers. RESELECT_PHOTO_RESULT_CODE is 0x02 like
     * SELECT_PHOTO_REQUEST_CODE, and RETAKE_PHOTO_REQUSET_CODE is 0x03 like
     * TAKE_PHOTO_REQUSET_CODE. A result handler must therefore check the request code and the
     * result code separately.
     */
    public static final int SELECT_PHOTO_REQUEST_CODE = 0x02;
    public static final int TAKE_PHOTO_REQUSET_CODE = 0x03;
    public static final int RESELECT_PHOTO_RESULT_CODE = 0x02;
    public static final int RETAKE_PHOTO_REQUSET_CODE = 0x03;
    public static final int USER_DEFINE_SKIN_REQUEST_CODE = 0x05;
    public static final int CROP_PHOTO_REQUEST_CODE = 0x04;
    public static final float PREVIEW_ASPECT_RATIO = 0.83f;
    /**
     * The origin tag strings are all distinct, so a stored origin can be matched against each of
     * them with equals.
     */
    public static final String FROM_DOWNLOAD_ACTIVITY = "from_download_activity";
    public static final String FROM_LINGXI_CLICK = "from_lingxi_click";
    public static final String FROM_MENU_CLICK = "from_menu_click";
    public static final String FROM_OTHER = "from_other";
    public static final String FROM_YUNYING_CLICK = "from_yunying_click";
    
    /*  <!-- 按键上是否显示辅助字符 --> */
    public static final String ORIGINAL_SYMBOL  = "original_symbol";
    
    /*  <!-- 是否使用自设文字 --> */
    public static final String CUSTOM_INPUT_CONTENT = "custom_input_content";
    public static final String CUSTOM_SHOW_NAME     = "custom_show_name";
    
    /* <!-- 特效的类型 无 ,渲染 , 渐变, 都有 --> */
	public static final int EFFICACY_NONE   = 0;
	public static final int EFFICACY_LINE   = 1;
	public static final int EFFICACY_SHADE  = 2;
	public static final int EFFICACY_MASK   = 3;
	
	/*  <!-- 空格、标点语音识别设置 --> */
	public static final int SPACE_SPEECH_UNDEFINE = -1;
    /**
     * CLOSE 0 and OPEN 1 work like a boolean, and -1 marks a setting with no value chosen yet.
     */
    public static final int SPACE_SPEECH_CLOSE    = 0;
    public static final int SPACE_SPEECH_OPEN     = 1;
    
    // 标点的操作
    public static final int SPEECH_PUNCTUATION_IGNORE_ALL  = 2;
    /**
     * The punctuation modes 0 to 3 are distinct. SPEECH_PUNCTUATION_UNKNOW is -1, outside that
     * range, so an unknown value never collides with a real mode.
     */
    public static final int SPEECH_PUNCTUATION_IGNORE_TAIL = 1;
    public static final int SPEECH_PUNCTUATION_SMART  = 0;
    public static final int SPEECH_PUNCTUATION_REPLACE_WITH_SPACE  = 3;
    public static final int SPEECH_PUNCTUATION_UNKNOW = -1;

    /* 权限请求码 */
    public static final int PERREQUEST_LOCAL_THEME_VIEW_SELECTED = 1;
    /**
     * Permission request codes run from 1 through 15 with no repeats. A new code should take the
     * next free number so that a permission callback can still tell each request apart.
     */
    public static final int PERREQUEST_LOCAL_THEME_EXSTORAGE_OPERATION = 2;
    public static final int PERREQUEST_NET_THEME_EXSTORAGE_DOWNLOAD = 3;
    public static final int PERREQUEST_NET_THEME_BANNER_APK_DOWNLOAD = 4;
    public static final int PERREQUEST_PLUGIN_SPEECH_DOWNLOAD = 5;
    public static final int PERREQUEST_PLUGIN_SPEECH_ENABLE = 6;
    public static final int PERREQUEST_EXP_DETAIL_DOWNLOAD = 7;
    public static final int PERREQUEST_EXP_IMPORT_ENTERED = 8;
    public static final int PERREQUEST_APPREC_DETAIL_DOWNLOAD = 9;
    public static final int PERREQUEST_CLASSDICT_DOWNLOAD = 10;
    public static final int PERREQUEST_EXPRESSION_MANAGER = 11;
    public static final int PERREQUEST_LOCAL_THEME_SHARE_EXSTORAGE_OPERATION = 12;
    public static final int PERREQUEST_FONT_VIEW = 13;
    public static final int PERREQUEST_SKIN_DOWNLOAD_APP = 14;
    public static final int PERREQUEST_MULTI_LAN = 15;

    /* 旧的皮肤类型转换为皮肤tab下的view类型，本地皮肤以外都视为推荐 */
    public static final int getSettingViewTypeFromOldType(int oldType) {
        // Starts at THEME_REC, so every code other than 0 falls through to it. TYPE_SKIN_LOCAL 0
        // gives THEME_LOCAL 0x0711. TYPE_SKIN_RANK 2 gives THEME_REC 0x0712, not THEME_RANK
        // 0x0713. An unknown code such as 9 also gives 0x0712.
        int viewType = SettingViewType.THEME_REC;
        switch (oldType) {
            case TYPE_SKIN_LOCAL:
                viewType = SettingViewType.THEME_LOCAL;
                break;
            default:
                break;
        }
        return viewType;
    }

}
