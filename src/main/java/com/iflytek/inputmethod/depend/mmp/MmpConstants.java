/*
 * Centralizes the string keys, action names and integer codes that the input method passes between
 * native code, H5 pages, server-delivered data models, login results and share requests, so that
 * sender and receiver match on the same literal. Nearly every member is a public static final
 * constant, with no state and no required order of calls. The one mutable member is MMP_MD5_SALT,
 * whose current value is shared by every reader in the process. The only method,
 * getSettingViewTypeOfTab, turns a tab or view index into a settings view type using private index
 * constants that code outside the class cannot reach.
 */
package com.iflytek.inputmethod.depend.mmp;

public class MmpConstants {
	/**
	 * These key strings are compared by exact, case-sensitive value, so renaming a constant is
	 * harmless but changing its literal breaks every place that stores or reads data under the old
	 * key.
	 */
	public static final String NICK_NAME = "nickname";
	public static final String SESSION_ID = "sid";
	public static final String DATA_FILE_NAME = "usrInfo";
	/**
	 * Not final, so any code can reassign it at runtime, and every later reader sees the new
	 * value; readers that copied it earlier keep the old one.
	 */
	public static String MMP_MD5_SALT = "YOUR_MMP_MD5_SALT";

	/**
	 * FROM_NONE is -1, a sentinel that cannot collide with the source codes below. The source
	 * codes run 2001 to 2008, then FROM_H5_SHARE jumps to 2018, so a new source must avoid every
	 * value already listed rather than assume the next free number.
	 */
	public static final int FROM_NONE = -1;
	public static final int FROM_HOT_WORD = 2001;
	public static final int FROM_OPERATION_ICON = 2002;
	public static final int FROM_OPERATION_CARD = 2003;
	public static final int FROM_PUSH_MSG = 2004;
	public static final int FROM_SEARCH_SUGGEST = 2005;
	public static final int FROM_H5 = 2006;
	public static final int FROM_SPEECH_COMMAND = 2007;
	public static final int FROM_SPEECH_TRANSLATE = 2008;
	public static final int FROM_H5_SHARE = 2018;

	public static final int SELECT_PIC_REQUEST_CODE = 100;// 请求码

	//平台注册返回的登陆后的信息
	public static final String USR_NAME = "name";
	/**
	 * The casing differs between keys ("IsPersonal", "userid", "ContactUpTime"), and each key must
	 * be used exactly as spelled here.
	 */
	public static final String USR_PWSD_MD5 = "passwordmd5";
	public static final String IS_PERSONAL = "IsPersonal";
	public static final String USR_ID = "userid";
	public static final String CONTACT_UP_TIME = "ContactUpTime";
	public static final String USER_WORD_UP_TIME = "UserWordUpTime";
	public static final String SETTINGUP_TIME = "usersetuptime";
	/**
	 * Evaluated once during class initialization, giving "worddbuptime". Because of the method
	 * call, this is not a compile-time constant: it cannot be a switch case label, and other
	 * classes read the field instead of inlining the literal.
	 */
	public static final String NET_DICT_UPDATE_TIME = "WordDBUpTime".toLowerCase();

	//完成一段PCM数据录制后，将回调传递给H5数据源事件
	public static final String ACTION_QUERY_PCM_UPLOAD_RESULT = "query_pcm_upload_result";
	//用于传递startRecord参数，其值为Action
	public static final String ACTION_START_RECORD_PCM = "start_record_pcm";
	//用于传递stopRecord无参数，其值为action
	public static final String ACTION_STOP_RECORD_PCM = "stop_record_pcm";

	//amr录音文件上传返回结果
	public static final int AMR_UPLOAD_FAIL = -1;
	/**
	 * Non-negative codes mean the upload finished (0) or is still running (1). Negative codes mean
	 * failure (-1) or an upload that was not prepared (-2), so a plain "less than zero" check
	 * covers both problem states.
	 */
	public static final int AMR_UPLOAD_SUCCESS = 0;
	public static final int AMR_UPLOAD_UPLOADING = 1;
	public static final int AMR_UPLOAD_NOT_PREPARED = -2;

	//完成一段Amr数据录制后，将回调传递给H5数据源事件
	public static final String ACTION_QUERY_AMR_UPLOAD_RESULT = "query_amr_upload_result";
	//用于传递startRecord参数，其值为Action
	public static final String ACTION_START_RECORD_AMR = "start_record_amr";
	//用于传递stopRecord无参数，其值为Action
	public static final String ACTION_STOP_RECORD_AMR = "stop_record_amr";

	//用于打开相册选择
	public static final String ACTION_OPEN_ALBUM_AND_SELECT = "open_album_and_select";
	//用于确定一张图片被选中，通知H5去准备预览图
	public static final String ACTION_ASK_PIC_PREPARED = "ask_pic_prepared";
	//查询图片二进制base64数据
	public static final String ACTION_GET_PIC_BINARY = "get_pic_binary";
	//查询图片缩略图base64数据
	public static final String ACTION_GET_THUMBNAIL_BASE64 = "get_thumbnail_base64";
	//关闭窗口
	public static final String ACTION_CLOSE_WINDOW = "close_window";
	/**
	 * Action names like this one are plain strings, and the receiving side dispatches on the exact
	 * literal.
	 */
	public static final String ACTION_OPEN_DOWNLOAD = "open_download";
	//用于提交反馈
	public static final String ACTION_SUBMIT_FEEDBACK = "submit_feedback";
	//用于收藏表情
	public static final String ACTION_COLLECT_EXPRESSION = "collect_expression";
	//用于提交反馈中提交内容的基本字段信息
	public static final String SUBMIT_CONTACT_INFO = "contactInfo";//联系方式
	/**
	 * These field names are the keys of the feedback submission payload, and the receiving side
	 * must use the same literals.
	 */
	public static final String SUBMIT_ADVICE_INFO = "adviceInfo";//反馈内容
	public static final String SUBMIT_PIC_MARK = "markOfPic";//是否附带图片
	public static final String SUBMIT_SUCCESS_TIP = "submitSuccessTip";//提交成功提示
	public static final String SUBMIT_FAILURE_TIP = "submitFailureTip";//提交失败提示
	public static final String SUBMIT_TYPE = "type";//提交类型
	public static final String SUBMIT_URL = "url";
	public static final String SUBMIT_MODE = "mode";
	//回退
	public static final String ACTION_GO_BACK = "go_back";
	//权限申请跳转登录页
	public static final String ACTION_JUMP_TO_LOGIN = "1003";
	//反馈-返回keyevent截取时刷新页面
	public static final String ACTION_PAGE_REFRESH = "4007";
	//反馈-PadReload
	public static final String ACTION_LOAD_PAGE = "4008";
	//热词跳转
	public static final String ACTION_JUMP_HOT_PAGE = "4009";
	//应用商店搜索跳转
	public static final String ACTION_JUMP_APP_SEARCH_PAGE = "4010";
	//积分中心-分享跳转页面
	public static final String ACTION_INTEGRAL_MALL_NOTICE = "4005";
	//积分中心-录音获得积分
	public static final String ACTION_INTEGRAL_RECORD_VOICE_SHARE = "4004";
	//积分中心-获取任务状态
	public static final String ACTION_INTEGRAL_GET_TASK = "4003";
	//积分中心-获取签到状态
	public static final String ACTION_INTEGRAL_GET_SIGN = "4002";
	//积分中心-获取登录信息
	public static final String ACTION_INTEGRAL_GET_LOGIN_INFO = "4001";
	//积分中心-获取签到信息
	public static final String ACTION_GET_SIGN = "4011";
	//积分中心-更新签到和任务状态
	public static final String ACTION_INTEGRAL_SET_STATUS = "4006";
	//表情图片 更多 请求客户端版本号
	public static final String ACTION_ASK_CLIENT_VERSION = "ask_client_version";
	//表情图片 加入白名单
	public static final String ACTION_ADD_SHORTCUT = "add_shortcut";
	//表情图片 离开白名单
	public static final String ACTION_DEL_SHORTCUT = "del_shortcut";
	//表情图片 是否加入白名单
	public static final String ACTION_IS_SHORTCUT_ADDED = "is_shortcut_added";

	//打开MM分享- H5面板用
	public static final String ACTION_SHARE_MM = "share_mm";
	//打开MM分享朋友圈- H5面板用
	public static final String ACTION_SHARE_MM_FRIEND = "share_mm_friend";
	//打开QQ分享- H5面板用
	public static final String ACTION_SHARE_QQ = "share_qq";
	//打开Qzone分享- H5面板用
	public static final String ACTION_SHARE_QZONE = "share_qzone";
	//打开微博分享- H5面板用
	public static final String ACTION_SHARE_WEIBO = "share_weibo";
	//获取微信登录验证码
	public static final String ACTION_LOGIN_WEIXIN = "login_weixin";
	//QQ登录
	public static final String ACTION_LOGIN_QQ = "login_qq";
	//设置按钮-数据
	public static final String ACTION_CLICK_EXIT = "action_go";
	/**
	 * These setting-button actions share a single namespace with every other action string.
	 * ACTION_CLICK_EXIT carries the value "action_go", so matching must use that value, not
	 * anything derived from the constant name.
	 */
	public static final String ACTION_CLICK_UPDATE = "click_update";
	public static final String ACTION_CLICK_FEEDBACK = "click_feedback";
	public static final String ACTION_CLICK_SUPPORT_AD = "click_support_ad";
	public static final String ACTION_CLICK_CLEAR_AD = "click_clear_ad";
	public static final String ACTION_OPEN_CLIENT_DETAIL_PAGE = "open_client_detail_page";
	public static final String ACTION_CLICK_TRY = "action_try";
	//输入键盘打开面板
	public static final String ACTION_OPEN_IME_PANEL = "actiom_ime_panel";
	//登录成功回调
	public static final String ACTION_LOGIN = "action_login";
	//水印打开语音键盘的权限请求
	public static final String ACTION_REQUEST_RECORD_PERMISSION_AND_INIT = "action_request_record_permission_and_init";

	//打开矩阵应用
	public static final String ACTION_OPEN_MATRIX_APP = "openMatrixApp";

    //打开客户端tab页
    public static final String ACTION_OPEN_CLIENT_TAB_PAGE = "openClientTabPage";
    // 获取已安装app的信息
    public static final String ACTION_GET_INSTALL_APP = "getInstalledAppInfo";
    /**
     * Returns data through the same action-string channel as ACTION_GET_INSTALL_APP and differs
     * only in its literal.
     */
    public static final String ACTION_GET_SHARE_APP = "getShareAppInfo";
    /**
     * Three distinct install-type codes, 0, 1 and 2; 0 is the not-installed case.
     */
    public static final int MATRIX_APP_NOT_INSTALL = 0;
    public static final int MATRIX_APP_INSTALL_BY_SYS = 1;
    public static final int MATRIX_APP_INSTALL_BY_GP = 2;
    //获取矩阵应用的安装方式
	public static final String ACTION_GET_MATRIX_APP_INSTALL_TYPE = "getMatrixAppIntallType";

	//语音引导相关
	public static final String ACTION_SPEECH_GUIDE_HIDE = "action_speech_guide_hide";
	/**
	 * The literal is long and must be reproduced exactly by whatever page sends it.
	 */
	public static final String ACTION_SPEECH_GUIDE_REQUEST_RECORD_PERMISSION = "action_speech_guide_request_record_permission";
	public static final String ACTION_PLUGIN_ACTIVITY = "open_pluginactivity";

	//开始录音
	public static final String ACTION_RECORD_START = "action_record_start";
	//识别中间结果
	public static final String ACTION_RECORD_TRANSFORM = "action_record_transform";
	//停止录音
	public static final String ACTION_RECORD_STOP = "action_record_stop";

	//打开地址的page，h5页面和native页面
	//用于服务器下发的context的dataModel
	public static final String CLIENT_PAGE_TYPE = "client_page_type";
	//用于服务器下发的context的dataModel
	public static final String CLIENT_PAGE_TITLE = "client_page_title";
	//用于服务器下发的context的dataModel
	public static final String CLIENT_ID = "client_id";
	/**
	 * Like CLIENT_ID above, this is a plain key string and must stay distinct from other keys read
	 * from the same data.
	 */
	public static final String FIGURE_URL = "figureurl";
	//重启之后需要恢复上一个页面
	public static final String NEED_RESUME_FORPAD_11 = "resumeucf";


	//用于服务器下发的context的dataModel
	public static final String CLIENT_PAGE_TYPE_THEME_DETAIL = "client_page_type_theme_detail";
	//用于服务器下发的context的dataModel扩展属性
	public static final String DOWNLOAD_RES_URL = "download_res_url";
	//用于服务器下发的context的dataModel
	public static final String DOWNLOAD_RES_TYPE = "download_res_type";
	//用于服务器下发的context的dataModel
	public static final String DOWNLOAD_RES_PACKAGE_NAME = "download_res_package_name";
	//用于服务器下发的context的dataModel
	public static final String DOWNLOAD_RES_TITLE = "download_res_title";
	//用于服务器下发的context的dataModel
	public static final String DOWNLOAD_RES_SIZE = "download_res_size";
	//用于服务器下发的context的dataModel
	public static final String DOWNLOAD_RES_ID = "download_res_id";


	//用于服务器下发的context的dataModel
	public static final String CLIENT_PAGE_TYPE_THEME_CLASSIFY_DETAIL = "client_page_type_theme_classify_detail";

	//用于服务器下发的context的dataModel
	public static final String CLIENT_PAGE_TYPE_APP_DETAIL = "client_page_type_app_detail";

	//用于服务器下发的context的dataModel
	public static final String CLIENT_PAGE_TYPE_EXP_CLASSIFY_DETAIL = "client_page_type_exp_classify_detail";

	//用于服务器下发的context的dataModel
	public static final String CLIENT_PAGE_TYPE_EXP_DETAIL = "client_page_type_exp_detail";


	/**
	 * Four distinct values. Because the receiving side compares them by exact string, adding a
	 * resource type means adding a new literal that differs from all of these.
	 */
	public final static  String DOWNLOAD_RES_TYPE_THEME = "download_res_type_theme";
	public final static  String DOWNLOAD_RES_TYPE_MMP_APP = "download_res_type_mmp_app";
	public static final String DOWNLOAD_RES_TYPE_EXPRESSION_PACKAGE = "download_res_type_expression_package";
	public static final String DOWNLOAD_RES_TYPE_EXPRESSION_PICTURE = "download_res_type_expression_picture";
	//用于服务器下发的context的dataModel
	public static final String CLIENT_PAGE_TYPE_FONT_DETAIL = "client_page_type_font_detail";
	// 判断是否开启登陆是否成功的状态码
	public static final String STATUS = "status";
	/**
	 * Keys for login state data. STATUS above is the key checked to decide whether login
	 * succeeded.
	 */
	public static final String LOGIN_UID = "login_uid";
	public static final String LOGIN_STATE = "login_state";
	public static final String LOGIN_STATE_WEIXIN = "login_state_weixin";
	public static final String LOGIN_STATE_QQ = "login_state_qq";
	public static final String LOGIN_STATE_USERINFO = "login_state_userinfo";
	//用于服务器下发的context的dataModel
	public static final String LOGIN_CODE = "login_code";
	//用于服务器下发的context的dataModel
	public static final String LOGIN_ACCESS_TOKEN = "login_access_token";
	/**
	 * Font payment outcomes and window states, each dispatched by its exact string.
	 */
	public static final String ACTION_FONT_PAY_FINISH = "font_pay_finished";
	public static final String ACTION_FONT_PAY_REOPEN = "font_pay_reopen";
	public static final String ACTION_FONT_PAY_SUCCESS = "font_pay_success";
	public static final String ACTION_FONT_PAY_FAIL = "font_pay_failed";
	public static final String ACTION_FONT_PAY_FULLSCREEN = "font_pay_fullscreen";
	//打开翻译详情
	public static final String ACTION_JUMP_TRANSLATEDETAIL = "open_facetranslate_detail";
	/**
	 * More numeric-string action codes, from the 30xx range, with the same string-comparison rule
	 * as the 40xx codes.
	 */
	public static final String ACTION_OPEN_EXP_CLASS = "3021";
	public static final String ACTION_OPEN_EXP_DETAIL = "3022";
	public static final String ACTION_OPEN_APP_HOME = "3026";
	public static final String ACTION_OPEN_APP_GAME = "3027";
	//应用推广专辑
	public static final String ACTION_OPEN_APP_ZHUANJI = "3028";
	//应用详情
	public static final String ACTION_OPEN_APP_DETAIL = "3029";
	//皮肤分类
	public static final String ACTION_OPEN_SKIN_CATEGORY = "3019";
	//新增皮肤详情
	public static final String ACTION_OPEN_SKIN_DETAIL = "3023";
	/**
	 * A plain action name, matched by exact string.
	 */
	public static final String ACTION_SAVE_PIC = "save_pic";

	/**
	 * These private indexes are read only by the switch below. Every case label there must be a
	 * distinct compile-time constant, so two equal values here would stop the class from
	 * compiling.
	 */
	private static final int APP_REC_VIEW_INDEX = 0x00000741;
	private static final int APP_GAME_VIEW_INDEX = 0x00000742;
	private static final int APP_REQ_VIEW_INDEX = 0x00000743;


	/**
	 * Expression view indexes 0x3401 to 0x3403 are not returned as they are; the switch remaps
	 * them.
	 */
	private static final int EXP_CLASSIFY_VIEW_INDEX = 0x00003401;
	private static final int EXP_RECOMMEND_VIEW_INDEX = 0x00003402;
	private static final int EXP_PICTURE_VIEW_INDEX = 0x00003403;

	/**
	 * Returned unchanged when passed in.
	 */
	private static final int TAB_MORE_SETTING_VIEW_INDEX = 0x00000720;

	private static final int DICT_LOCAL_VIEW_INDEX = 0x00000753;
	private static final int DICT_REC_VIEW_INDEX = 0x00000752;
	private static final int DICT_HOT_VIEW_INDEX = 0x00000751;

	private static final int FONT_SHOP_VIEW = 0x00004700;
	private static final int THEME_LOCAL_VIEW_INDEX = 0x00000711;
	/**
	 * Derived from THEME_LOCAL_VIEW_INDEX, so with 0x711 these become 0x712, 0x713 and 0x714.
	 * Changing the base shifts all three, and they must not land on another case value.
	 */
	private static final int THEME_REC_VIEW_INDEX = THEME_LOCAL_VIEW_INDEX + 1;
	private static final int THEME_RANK_VIEW_INDEX = THEME_LOCAL_VIEW_INDEX + 2;
	private static final int	THEME_CLASSIFY_VIEW_INDEX = THEME_LOCAL_VIEW_INDEX + 3;

	/**
	 * Top-level tab indexes. The switch accepts them but leaves the result at -1.
	 */
	private static final int TAB_THEME_INDEX =0x00000710;
	private static final int TAB_EXPRESSION_INDEX = 0x00003400;

	private static final int TAB_APP_INDEX = 0x00000740;
	private static final int TAB_DICT_INDEX =0x00000750;
	private static final int SETTING_TAB_INDEX = 0x00000700;
	/*
	 * 用于设置显示不同的设置画面
	 * 表情页的索引映射为 0x761~0x763 的画面类型
	 * */
	public static int getSettingViewTypeOfTab(int firstTabItem){
		// -1 is the result for tab-level indexes and for any input that matches no case.
		int type = -1;
		// Works as a lookup table. For example, 0x712 returns 0x712, 0x3402 returns 0x762, and
		// 0x710 or 0x999 returns -1.
		switch (firstTabItem) {
			// Tab-level cases break without assigning, which gives the same -1 result as default.
			// They are listed only so these values are handled explicitly.
			case SETTING_TAB_INDEX:
				break;
			// Most view indexes map to themselves, so for these the result equals the input.
			case TAB_MORE_SETTING_VIEW_INDEX:
				type = TAB_MORE_SETTING_VIEW_INDEX;
				break;

			case TAB_THEME_INDEX:
				break;
			case THEME_LOCAL_VIEW_INDEX:
				type = THEME_LOCAL_VIEW_INDEX;
				break;

			case THEME_REC_VIEW_INDEX:
				type = THEME_REC_VIEW_INDEX;
				break;

			case FONT_SHOP_VIEW:
				type = FONT_SHOP_VIEW;
				break;

			case THEME_RANK_VIEW_INDEX:
				type = THEME_RANK_VIEW_INDEX;
				break;
			case THEME_CLASSIFY_VIEW_INDEX:
				type = THEME_CLASSIFY_VIEW_INDEX;
				break;
			case APP_REC_VIEW_INDEX:
				type = APP_REC_VIEW_INDEX;
				break;
			case APP_GAME_VIEW_INDEX:
				type = APP_GAME_VIEW_INDEX;
				break;
			case APP_REQ_VIEW_INDEX:
				type = APP_REQ_VIEW_INDEX;
				break;

			case TAB_DICT_INDEX:
				break;
			case DICT_HOT_VIEW_INDEX:
				type = DICT_HOT_VIEW_INDEX;
				break;
			case DICT_REC_VIEW_INDEX:
				type = DICT_REC_VIEW_INDEX;
				break;
			case DICT_LOCAL_VIEW_INDEX:
				type = DICT_LOCAL_VIEW_INDEX;
				break;

			case TAB_EXPRESSION_INDEX:
				break;
			// Expression views are the only remapped cases: 0x3401 becomes 0x761, 0x3402 becomes
			// 0x762, and 0x3403 becomes 0x763.
			case EXP_CLASSIFY_VIEW_INDEX:
				type = 0x00000761;
				break;
			case EXP_RECOMMEND_VIEW_INDEX:
				type = 0x00000762;
				break;
			case EXP_PICTURE_VIEW_INDEX:
				type = 0x00000763;
				break;
			default:
				break;
		}
		// Callers must treat -1 as "no specific view" and must not use it as a view type.
		return type;
	}

	/**
	 * These two are parameter names that go with ACTION_OPEN_MINI_PROGRAM; the program path is
	 * carried under the short key "path".
	 */
	public static final String PARAM_MINI_PROGRAM_ID = "mini_program_id";

	public static final String PARAM_PROGRAM_PATH = "path";
	public static final String ACTION_OPEN_MINI_PROGRAM = "open_mini_program";

	/**
	 * Keys of a share request's content. SHARE_WX_IMG_URL is a separate key from SHARE_IMG_URL, so
	 * a request can carry a different image under each.
	 */
	public static final String SHARE_TITLE = "shareTitle";
	public static final String SHARE_TEXT = "shareText";
	public static final String SHARE_IMG_URL = "shareImgUrl";
	public static final String SHARE_URL = "shareUrl";
	public static final String SHARE_WX_IMG_URL = "shareWxImgUrl";

	//分享日志参数
	public static final String EXTRA_MMP = "extra_mmp";
	//分享调起微信打开快应用
	public static final String ACTION_OPEN_MM_GROUP = "open_mm_group";
	//分享调起QQ打开快应用
	public static final String ACTION_OPEN_QQ_GROUP = "open_qq_group";
	//分享跳转成功传递的字段
	public static final String SHARE_SUCCESS_URL = "sharesuccesspageUrl";
	//分享
	public static final String ACTION_SHARE = "shareAction";
	//切换到登录页
	public static final String ACTION_CHANGE_TO_LOGIN_VIEW = "action_change_to_login_view";
}
