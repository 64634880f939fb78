/*
 * Holds the integer codes the keyboard dispatches, every one of them negative, which keeps them
 * apart from the positive codes such as ASCII that other keys carry. parseCode turns a key string
 * into one of these numbers. isSymbolSwitchKey and isMethodSwitchKey classify a code by numeric
 * band, so a new constant placed in the -1200..-1299 band, the -1053..-1061 band or the
 * -1080..-1083 band changes what those helpers return for it. Several names share one value, and
 * code comparing against such names cannot tell those keys apart.
 */
package com.iflytek.inputmethod.depend.input;

import com.iflytek.common.util.data.ConvertUtils;

import java.util.Locale;

/**
 * 
 * 按键编号，键值说明： <br >
 * 键值小于0：功能键/系统命令键，在<code>KeyCode</code>中定义，可由<code>parseCode</code>解析获得； <br >
 * 键值大于0：其他含义的键值编号；常见键值为ascii代码；
 * @see KeyCode#parseCode
 * 
 */
public class KeyCode
{
	/**
	 * 英文-特殊键
	 */
	public static final int KEYCODE_EN_9 = -1328;
	/**
	 * The three English layouts sit at -1328, -1329 and -1330, right after the pinyin, stroke and
	 * handwriting layout codes -1322 to -1327, forming one run of layout-selection values.
	 */
	public static final int KEYCODE_EN_13 = -1329;
	public static final int KEYCODE_EN_26 = -1330;

	/**
	 * Landscape nine-key variants; the pinyin and stroke pairs below use -1336/-1337 and
	 * -1338/-1339, so the S/D pairs together run -1336 to -1341.
	 */
	public static final int KEYCODE_EN_9_LAND_S = -1340;
	public static final int KEYCODE_EN_9_LAND_D = -1341;
	
	public static final int KEYCODE_SPEECH_KEYBOARD_SWITCH = -1368;
	public static final int KEYCODE_SPEECH_KB_RETURN = -1375;
	public static final int KEYCODE_LONGPRESS_SELECT_LANGUAGE = -1402;


	public static final int KEYCODE_NOTICE_CUSTOMCAND_CLICK = -1376;

	public static final int KEYCODE_NOTICE_CUSTOMCAND_LONGPRESS = -1377;

	public static final int KEYCODE_MAGIC_BOARD_START_SPEECH = -1378;

	/**
	 * -1081 lies inside the -1080 to -1083 band that isMethodSwitchKey checks, so that helper
	 * returns true for this code.
	 */
	public static final int KEYCODE_SPEECH_PUASE_ON_CAIDAN = -1081;

	// 拼音键盘
	public static final int KEYCODE_PY_13 = -1323;
	public static final int KEYCODE_PY_26 = -1324;
	public static final int KEYCODE_PY_9 = -1322;
	public static final int KEYCODE_BH = -1325;

	// 汉字手写
	public static final int KEYCODE_FULL_HCR = -1327;
	public static final int KEYCODE_HALF_HCR = -1326;

	public static final int KEYCODE_HANDCLOUD = -38;

	/**
	 * 功能键开始
	 */
	// 系统命令键
	public static final int KEYCODE_MENU = -2;
	/**
	 * Codes from -1 to -999, like this -3, are what parseCode yields for an M-prefixed string:
	 * 'M3' gives -3, and 'M2' gives KEYCODE_MENU.
	 */
	public static final int KEYCODE_SETUP = -3;
	public static final int KEYCODE_HANDWRITE = -4;
	public static final int KEYCODE_HEIGHT = -7;
	public static final int KEYCODE_SHARE = -8;
	public static final int KEYCODE_UPDATE = -9;
	public static final int KEYCODE_RECOMMOND = -10;

	public static final int KEYCODE_CANDIDATE_HIDE = -1394;
	public static final int KEYCODE_CANDIDATE_PASTE = -1395;
	public static final int KEYCODE_CANDIDATE_CLIPBOARD = -1396;

	// 符号开关
	public static final int KEYCODE_SWITCH_SYM = -1200;

	public static final int KEYCODE_MENU_FONT_SHOP = -67;
	
	public static final int KEYCODE_MENU_LONG_PRESS = -66;
	
	public static final int KEYCODE_PAGE_SCROLL = -1115;	
	
	public static final int KEYCODE_SWITCH_DIGIT_CAND = -1079;
	/**
	 * -9998 lies in the -9985 to -9999 block also used by the search, notice and translate keys;
	 * parseCode reaches it through 'M9998' or 'F8998'.
	 */
	public static final int KEYCODE_MENU_TAB = -9998;

	/**
	 * The general symbol switches -1213 to -1216 and -1220, and the title key -1229 below, all
	 * fall in the -1200 to -1299 band, so isSymbolSwitchKey returns true for each of them.
	 */
	public static final int KEYCODE_SWITCH_GENERAL_CN_SYM = -1213;
	public static final int KEYCODE_SWITCH_GENERAL_EN_SYM = -1214;
	public static final int KEYCODE_SWITCH_GENERAL_SOFT_HARD_SYM = -1220; // 软硬
	public static final int KEYCODE_SWITCH_GENERAL_SYM = -1215; // 全数字全符号
	public static final int KEYCODE_SWITCH_OTHER_GENERAL_SYM = -1216; // 符全数
	public static final int KEYCODE_SWITCH_SYM_TITLE = -1229;
	/**
	 * The stroke switches -1055 and -1059 fall in the -1053 to -1061 band, so isMethodSwitchKey
	 * reports them as method switch keys.
	 */
	public static final int KEYCODE_SWITCH_BH_AB = -1059;
	public static final int KEYCODE_SWITCH_BH_EN = -1055;
	/**
	 * The -1201 to -1204 symbol-panel switches also pass isSymbolSwitchKey; its edges are exact,
	 * since -1200 passes and -1300 does not.
	 */
	public static final int KEYCODE_SWITCH_SYM_DIGIT = -1201;
	public static final int KEYCODE_SWITCH_SYM_EMOTICON = -1204;
	public static final int KEYCODE_SWITCH_SYM_CHINESE = -1202;
	public static final int KEYCODE_SWITCH_SYM_ENGLISH = -1203;
	
	/**
	 * -10000 is reachable through parseCode as 'M10000' or 'F9000', because the F form adds 1000
	 * before negating.
	 */
	public static final int KEYCODE_INPUT_EMOTICON = -10000;// 通用输入表情
	public static final int KEYCODE_NOTICE_CENTER = -63;//消息中心
	
	public static final int KEYCODE_IMAGE_LONGPRESS = -1388;// 图片长按事件
	
	public final static int EDIT_PANEL_RETURN_MAIN = -1366;
	public final static int KEYBOARD_AREA_MOVE_CURSOR = -1365;
	public static final int KEYCODE_EDIT_GUIDE_DISMISS = -1364;

	public static final int KEYCODE_AUTO_UPDATE = -14;
	public static final int KEYCODE_AUTO_HOTWORD = -15;
	public static final int KEYCODE_NOTIFY_PLUGIN = -49;
	public static final int KEYCODE_NOTIFY_WEB = -57;
	public static final int KEYCODE_FINISHINPUT = -50;
	public static final int KEYCODE_DEFAULT_CAIDAN_GUIDE = -61;
	public static final int KEYCODE_SIGNIN = -74;
	public static final int KEYCODE_INTEGRAL_ACCOUNT = -76;
	public static final int KEYCODE_GAME = -56;
	public static final int KEYCODE_PHONE_MGR = -58;
	public static final int KEYCODE_SMS = -59;

	public static final int KEYCODE_DOWNLOAD = -17;
	/**
	 * KEYCODE_SWTICH and KEYCODE_SWITCH_LAYOUT_WITH_MENU both equal -19, so a switch statement can
	 * list only one of them as a case label, and either name matches the same key events.
	 */
	public static final int KEYCODE_SWTICH = -19;
	public static final int KEYCODE_SWITCH_LAYOUT_WITH_MENU = -19;
	public static final int KEYCODE_TRADITIONAL_SWTICH = -21;
	

	public static final int KEYCODE_DISABLE_CHAT_BG_FUN = -1390; // 禁用聊天背景Keycode
	public static final int KEYCODE_ENABLE_CHAT_BG_FUN = -1389; // 启用聊天背景Keycode
	public static final int KEYCODE_SHOW_CHAT_BG_SETTING_ICON = -1392; // 显示背景设置图标
	public static final int KEYCODE_HIDE_CHAT_BG_SETTING_ICON = -1391; // 隐藏背景设置图标
	public static final int HIDE_CHAT_BG_SWITCH_FLOAT = -10001;	//背景换肤浮窗隐藏Keycode
	public static final int SEND_CHAT_BG  = -9999;	//背景换肤发送图片Keycode
	public static final int CHAT_BG_INPUT_VIEW_VISIBLE = -10002;

	/**
	 * Language-specific keys use the -23xx band; parseCode reaches them with an F string, for
	 * example 'F1397' gives -(1397 + 1000) = -2397.
	 */
	public static final int KEYCODE_LANG_HANGUL_STATE = -2397;
	public static final int KEYCODE_LANG_SWITCH_PANEL = -2396;
	public static final int KEYCODE_JAPANESE = -2378;
	public static final int KEYCODE_WEIWEN = -2373;
	public static final int KEYCODE_HANGUL = -2379;

	public static final int KEYCODE_TIBETAN_ONE = -2331;

	/**
	 * -3331 is outside the -23xx band used by the other language keys; as a key string it is
	 * 'F2331'.
	 */
	public static final int KEYCODE_TIBETAN_TWO = -3331;

	public static final int KEYCODE_CUSTOMCAND_PLUGIN = -44;
	public static final int KEYCODE_ENABLE_PLUGIN = -45;
	public static final int KEYCODE_MORE_PLUGIN = -42;
	public static final int KEYCODE_PYCLOUD = -40;

	// 跳转离线语音版面
	public static final int KEYCODE_OFFLINE_SPEECH = -43;

	// 换肤
	public static final int KEYCODE_SKIN_SETTING = -6;

	public static final int KEYCODE_SKIN_INFO = -35;

	// 跳转其他输入法
	public static final int KEYCODE_SWITCH_OTHER_IME = -1046;

	// 夜间模式
	public static final int KEYCODE_NIGHT_MODE = -34;
	public static final int KEYCODE_TRANSLATE = -72;
	public static final int KEYCODE_OCR = -71;
	public static final int KEYCODE_YUJI = -70;
	// 聊天背景
	public static final int KEYCODE_CHAT_BG = -77;

	// 国际化
	public static final int KEYCODE_MORE_LANGUAGE = -78;

	// 自定义短语
	public final static int KEYCODE_CUSTOMPHRASE = -68;
	
	//即兴表情
	public final static int KEYCODE_BIUBIU = -69;	
	
	public static final int KEYCODE_CUSTOM_CAND = -54;

	public final static int KEYCODE_NEW_FUNCTION = -60;

	public final static int KEYCODE_VIBRATION = -33;
	public final static int KEYCODE_VOICE = -32;
	public final static int KEYCODE_FONTSIZE = -31;

	// 语音
	public static final int KEYCODE_SPACE_SPEECH = -41;

	public static final int KEYCODE_SPACE_LONGPRESS = -1360;
	public static final int KEYCODE_SPACE_LONGPRESS_UP = -1361;
	public static final int KEYCODE_SPACE_LONGPRESS_CANCEL = -1362;
	
	public static final int KEYCODE_SWITCH_EDIT_LONGPRESS = -1363;
	
	public static final int KEYCODE_SPEECH_LONGPRESS_UP = -1372;
	public static final int KEYCODE_SPEECH_LONGPRESS_CANCEL = -1373;
	public static final int KEYCODE_SPEECH_START_SPEECH = -1371;
	public static final int KEYCODE_SPEECH_CANCEL_RECOG = -1369;
	
	/**
	 * -1045 is also KEYCODE_EDIT_RIGHT, so the edit switch key and the edit right arrow arrive as
	 * the same number.
	 */
	public final static int KEYCODE_SWITCH_EDIT = -1045; 

	// 搜索-回退退格上下左右
	public final static int KEYCODE_SEARCH_CANCEL = -9992;  
    /**
     * KEYCODE_EDIT_DEL shares -1046 with KEYCODE_SWITCH_OTHER_IME, so a handler comparing against
     * either constant also matches the other key.
     */
    public final static int KEYCODE_EDIT_DEL =  -1046;  
    /**
     * The edit arrows do not line up with the plain arrows further down: EDIT_UP equals KEYCODE_UP
     * (-1042), EDIT_DOWN equals KEYCODE_RIGHT (-1043) and EDIT_LEFT equals KEYCODE_DOWN (-1044),
     * so swapping one set for the other by name changes the direction.
     */
    public final static int KEYCODE_EDIT_UP = -1042;  
    public final static int KEYCODE_EDIT_DOWN = -1043;  
    public final static int KEYCODE_EDIT_LEFT = -1044;  
    public final static int KEYCODE_EDIT_RIGHT = -1045; 	
    

  /**
   * 输入方式切换按键
   */
	public final static int KEYCODE_SWITCH_DIGIT = -1062;
	/**
	 * -1054, -1056, -1058 and -1060 are inside the -1053 to -1061 band of isMethodSwitchKey, while
	 * KEYCODE_SWITCH_DIGIT at -1062 falls on its exclusive lower bound and is not counted.
	 */
	public final static int KEYCODE_SWITCH_PY_EN = -1054;
	public final static int KEYCODE_SWITCH_EN_PY = -1056;
	public final static int KEYCODE_SWITCH_EN_BH = -1060;
	public final static int KEYCODE_SWITCH_PY_AB = -1058;
	
	public static final int KEYCODE_SWITCH_LEFT_RIGHT = -1309;

	public static final int KEYCODE_FEEDBACK = -13;
	public static final int KEYCODE_SPEECH_RETRY = -1112;
	public static final int KEYCODE_EMULATION_KEYBOARD = -79;
    /**
     * The search keys take -9991 to -9995, and each can be written for parseCode as 'M' followed
     * by its digits, such as 'M9993' for -9993.
     */
    public final static int KEYCODE_SEARCH_OPEN = -9993; 
    public final static int KEYCODE_SEARCH_DO = -9991;  
    public final static int KEYCODE_SEARCH_CONFIRM = -9995;
    public final static int KEYCODE_SEARCH_MORE = -9994;
	
    /**
     * -1080 is the top of the second band that isMethodSwitchKey checks (-1080 to -1083), so this
     * recorder key counts as a method switch key.
     */
    public final static int KEYCODE_RECORDER_CLOSED = -1080; 
	public static final int KEYCODE_DELETE_NOTICE = -9996; // 开关删除弹一码
	public static final int KEYCODE_CLICK_NOTICE = -9997; // 弹一码显示
	/**
	 * The shift and lock family uses the consecutive values -1016 to -1021: lower, upper, caps
	 * lock, lock, unlock and shift.
	 */
	public static final int KEYCODE_SHIFT_LOWER = -1016;

	public final static int KEYCODE_REGULAR_WORD_LINK_CLOSE = -1380;
    public final static int KEYCODE_REGULAR_WORD_LINK_OPEN = -1381;
    
    public final static int KEYCODE_ALPHA = -36;
    public final static int KEYCODE_MORE_VIEW = -37;
    public final static int KEYCODE_DANZIGUOLV_DANZI = -2043;
    public final static int KEYCODE_DANZIGUOLV_CANCEL = -2044; 
    /**
     * -1053 is the upper end of the isMethodSwitchKey band; that test counts nine values downward,
     * -1053 through -1061, which covers this key, SWITCH_AB_PY (-1057) and SWITCH_AB_BH (-1061),
     * but not SWITCH_DIGIT_MORE (-1063).
     */
    public final static int KEYCODE_SWITCH_METHOD = -1053;
    public final static int KEYCODE_SWITCH_AB_PY = -1057;
    public final static int KEYCODE_SWITCH_AB_BH = -1061;
    public final static int KEYCODE_SWITCH_DIGIT_MORE = -1063;
    
    //语音，百灵鸟
    public static final int KEYCODE_SPEECH_CANCEL = -1066;//取消语音识别
    public static final int KEYCODE_SPEECH_CONFIRM = -1067;//确认语音识别
    public static final int KEYCODE_SPEECH_DIAGNOSE = -1068;//语音说错时选择了诊断
    public static final int KEYCODE_SWITCH_SPEECH = -1064;//打开语音面板 
    public static final int KEYCODE_SWITCH_ENG_DICT = -1077;// 外语词典
    //语音，第二版
    public static final int KEYCODE_LONGPRESS_START_SPEECH = -1370;  
    public static final int KEYCODE_ABORT_SPEECH = -1374;
    public static final int KEYCODE_SWITCH_GAME_MODE = -1367;       
    public static final int KEYCODE_RESTORE_SPEECH = -1384;  
    public static final int KEYCODE_PAUSE_SPEECH = -1385;
    public static final int KEYCODE_SWITCH_ASSOCIATIVE_WORD_OPEN_UP = -1096;
    @Deprecated
    public final static int KEYCODE_SPACE_UP_SLIP_SETTING = -1399; //空格上滑设置
    public final static int KEYCODE_ONE_HAND_KEYBOARD_ADJUST = -1401;//单手键盘调整
    public final static int KEYCODE_SWITCH_FLOAT_MODE = -1400;//跳转到浮动面板
    public static final int KEYCODE_NOTIFY = -16;// 消息推送
    
    /**
     * 翻译按键
     */
    public final static int KEYCODE_TRANSLATE_MIC_ICON = -9987;//语音小圆点键
    public final static int KEYCODE_TRANSLATE_ON_OFF = -9988;//翻译功能开关开启
    public final static int KEYCODE_TRANSLATE_MODE_SETTING = -9989;//翻译模式选择
    public final static int KEYCODE_TRANSLATE_SWITCH_FLOAT = -9986;//翻译按键切换浮窗
    public final static int KEYCODE_TRANSLATE_FINISH = -9990;//翻译功能关闭
    public final static int KEYCODE_SWITCH_MAGIC_FLOAT = -9985;
    /**
     * 
     * 解析按键的值
     * 
     * @param key 键值字符串：以F开头表示-(数字+1000)，以M开头表示-数字，否则直接为数字
     * @return 如果返回0，表示没有匹配，
     */
	public static int parseCode(String key)
	{
		// Starts at 0, so a null key falls through unchanged and reports no match to the caller.
		int code = 0;
		if (key != null)
		{
				// Upper-casing lets a lowercase prefix such as 'f7' parse the same as 'F7'.
				String keyName = key.toUpperCase(Locale.getDefault());
				if (keyName.startsWith("F"))
				{
					// The F form shifts by 1000 into the function-key range: 'F7' gives -(7 +
					// 1000) = -1007, which is KEYCODE_BACKSPACE, and 'F1' gives KEYCODE_ENTER
					// (-1001).
					code = -(ConvertUtils.getInt(keyName.substring(1)) + 1000);
				}
				else if (keyName.startsWith("M"))
				{
					// The M form only negates: 'M2' gives -2, KEYCODE_MENU, so codes below -1000
					// can be written either way, e.g. 'M1007' and 'F7' both give -1007.
					code = -ConvertUtils.getInt(keyName.substring(1));
				}
				else
				{
					// Without a prefix the string is read as a plain number, so '65' yields the
					// positive code 65.
					code = ConvertUtils.getInt(keyName);
				}
		}
		return code;
	}
	
	/**
	 * Expression (-1049) and symbol-digit (-1047) switches lie just above the -1053 method band
	 * and outside the -1200 symbol band, so neither helper at the end of the class counts them.
	 */
	public final static int KEYCODE_SWITCH_EXPRESSION = -1049;
	public final static int KEYCODE_SWITCH_SYMBOL_DIGIT = -1047;
	
	/**
	 * KEYCODE_NIGHT_PATTERN uses -1036, the same value as KEYCODE_SELECT_ALL, so the two cannot be
	 * told apart at dispatch.
	 */
	@Deprecated
	public static final int KEYCODE_NIGHT_PATTERN = -1036;
	public static final int KEYCODE_SWITCH_SPECIAL = -1051;
	public static final int KEYCODE_SWITCH_HCR_MODE = -1052;	

	/**
	 * Backspace is -1007, while KEYCODE_DELETE further down is -1039; they are distinct codes,
	 * which parseCode gives as 'F7' and 'F39'.
	 */
	public final static int KEYCODE_BACKSPACE = -1007;
	
	/**
	 * Paging keys use the consecutive run -1012 to -1015: left, right, up, down.
	 */
	public static final int KEYCODE_PAGE_LEFT = -1012;
	public static final int KEYCODE_PAGE_RIGHT = -1013;
	public static final int KEYCODE_PAGE_UP = -1014;
	public static final int KEYCODE_PAGE_DOWN = -1015;
	
	public static final int KEYCODE_SWITCH_HCR_HALF_FULL = -1048;
	
	public static final int KEYCODE_HOME = -1037;
	public static final int KEYCODE_END = -1038;
	
	//藏文及其他语言符号
	public static final int KEYCODE_SWITCH_TIBETAN_STATE = -2370;
	/**
	 * The language symbol switches -2368 to -2375 are outside the -1200 to -1299 band, so
	 * isSymbolSwitchKey returns false for them.
	 */
	public static final int KEYCODE_SWITCH_TIBETAN_DIGIT = -2368;
	public static final int KEYCODE_SWITCH_JAP_SYMBOL = -2375;
	public static final int KEYCODE_SWITCH_KOREAN_SYMBOL = -2374;
	public static final int KEYCODE_SWITCH_WEIWEN_SYMBOL = -2372;
	public static final int KEYCODE_SWITCH_TIBETAN_SYMBOL = -2369;
	
	public final static int KEYCODE_CLIPBOARD = -22;
	public final static int KEYCODE_CONVERSION = -75;	
	/**
	 * KEYCODE_USERPHRASE and KEYCODE_USER_PHRASE are two names for -20, so both match the same
	 * key.
	 */
	public final static int KEYCODE_USERPHRASE = -20;
	public final static int KEYCODE_USER_PHRASE = -20;	
	public final static int KEYCODE_CUSTOM_SWITCH_HAND = -55;	
	
	public static final int KEYCODE_SWITCH_LAYOUT = -1302 ;
	@Deprecated
	public static final int KEYCODE_SWITCH_LAYOUT_WITH_DIALOG = -1008;
	public static final int KEYCODE_SWITCH_LANGUAGE = -1303 ;
	public final static int KEYCODE_SWITCH_HCRPAD_ENGLISH = -1205;
	public final static int KEYCODE_HOTWORD = -23;
	public final static int KEYCODE_TAB =-1040;    
	/**
	 * The hand-mode keys are spread over -1308, -1333 and -1334 rather than adjacent values, so
	 * they must be checked one by one.
	 */
	public final static int KEYCODE_SWITCH_BOTHHAND =-1334; 
    public final static int KEYCODE_SWITCH_ONEHAND=-1333;
    public final static int KEYCODE_SWITCH_BOTH_HANDS = -1308;
    public final static int KEYCODE_ACCOUNT = -62;
    public final static int KEYCODE_CAND = -65;
    /**
     * Enter is -1001, the first F code, written 'F1' for parseCode; the cursor keys after it take
     * -1002 to -1005, and the centre key sits apart at -1078.
     */
    public final static int KEYCODE_ENTER = -1001;
    public final static int KEYCODE_CURSOR_LEFT = -1002;
    public final static int KEYCODE_CURSOR_RIGHT = -1003;
    public final static int KEYCODE_CURSOR_UP = -1004;
    public final static int KEYCODE_CURSOR_DOWN = -1005;
    public final static int KEYCODE_CURSOR_CENTER = -1078;
    public final static int KEYCODE_DELETE = -1039;
    public final static int KEYCODE_DELETE_ALL = -1028;
    public final static int KEYCODE_COPY = -1029;
    public final static int KEYCODE_COPY_ALL = -1030;
    public final static int KEYCODE_PASTE = -1031;
    public final static int KEYCODE_CUT = -1032;
    public final static int KEYCODE_CUT_ALL = -1033;
    public final static int KEYCODE_START_SELECT = -1034;
    public final static int KEYCODE_STOP_SELECT = -1035;
    public final static int KEYCODE_SELECT_ALL = -1036;
    public final static int KEYCODE_RETURN = -1010;
    /**
     * These plain arrows run -1041 left, -1042 up, -1043 right and -1044 down, an order different
     * from the cursor keys above; the EDIT_ arrows reuse three of these numbers with other
     * directions.
     */
    public final static int KEYCODE_UP = -1042;
    public final static int KEYCODE_DOWN = -1044;
    public final static int KEYCODE_LEFT = -1041;
    public final static int KEYCODE_RIGHT = -1043;
    public final static int KEYCODE_SHIFT_UPPER = -1017;
    public final static int KEYCODE_HIDE = -1009;
    public final static int KEYCODE_MORE = -1011;
	public final static int KEYCODE_SETTING = -1006;
	public final static int KEYCODE_RESOURCE_UPDATE = -73;
	public static final int KEYCODE_OPLUS_GLOBAL_SEARCH = -1128;
	public static final int KEYCODE_CUSTOM_SYMBOL = -1335;
	public static final int KEYCODE_PY_9_LAND_S = -1336;
	public static final int KEYCODE_PY_9_LAND_D = -1337;
	
	public static final int KEYCODE_HB_LAND_S = -1338;
	public static final int KEYCODE_HB_LAND_D = -1339;
	
	public static final int KEYCODE_BACK = -1072;
	@Deprecated
	public static final int KEYCODE_CONTACT_INSERT = -1110;
	
	public static final int KEYCODE_SPEECH_SETTING = -1097;
	
	public static final int  KEYCODE_SWITCH_KEYBOARD_TYPE= -1100;
	
	public static final int KEYCODE_SHIFT = -1021;
	public static final int KEYCODE_CAP_LOCK = -1018;
	public static final int KEYCODE_LOCK = -1019;
	public static final int KEYCODE_UNLOCK = -1020;
	public static final int KEYCODE_EXP = -1022;
	
	//语音语种
	public static final int KEYCODE_SPEECH_LANGUAGE = -1095;

	// 百灵鸟语音，长按按钮语音结束
	public static final int KEYCODE_SPEECH_COMPLETE = -1065;

	public static final int KEYCODE_SWITCH_SPEECH_LONGPRESS = -1116;

	// 语音网络设置
	public static final int KEYCODE_SPEECH_SET_NET = -1113;

	// 语音继续录音
	public static final int KEYCODE_SPEECH_CONTINUE = -1111;

	// 语音反馈
	public static final int KEYCODE_SPEECH_FEEDBACK = -1114;

	public static final int KEYCODE_QUICK_SYM_EN = -1117;

	public static final int KEYCODE_QUICK_SYM_CH = -1118;

	public static final int KEYCODE_SPEECH_CONTINUE_LONG = -1119;

	public static final int KEYCODE_SPEECH_CONTINUE_LONG_TRANSPARENT = -1120;

	//下载离线语音
	public static final int KEYCODE_SPEECH_DOWNLOAD_AITALK = -1121;

	// 百灵鸟语音，关闭会员语音
	public static final int KEYCODE_SPEECH_VIP_CLOSE = -1123;

	// 百灵鸟语音，使用会员语音
	public static final int KEYCODE_SPEECH_VIP_ENABLE = -1122;
	
	public static final int KEYCODE_SPEECH_TIPS_CLOSE = -1125;
	
	//语音自动取消
	public static final int KEYCODE_SPEECH_AUTO_CANCEL = -1076;
	
	// 语音暂停
	public static final int KEYCODE_SPEECH_PAUSE = -1075;
	
	//新版面板百灵鸟语音按钮
	public static final int KEYCODE_SPEECH_COMPLETE_TRANSPARENT = -1073;
	
	public static final int KEYCODE_CLEAR_IN_DIANHUA_9_PINYIN = -1074;
	
	public static final int KEYCODE_CLEAR = -1069;
	
	// 分隔符
	public static final int KEYCODE_SEPARATOR = -1070;

	// 空格键
	public static final int KEYCODE_SPACE = -1071;
	
	/**
	 * ADAPTER_ codes are in the -2000 band, separate from KEYCODE_SPACE (-1071) and KEYCODE_DELETE
	 * (-1039), so a handler for one form does not catch the other.
	 */
	public static final int ADAPTER_HKKEYCODE_SPACE = -2004;
	
	public static final int ADAPTER_HKKEYCODE_DELETE = -2006;
	
	
	/** 符号按钮键值（软硬键盘和左边栏）*/
	public static boolean isSymbolSwitchKey(int keyCode){
		//符号按钮键值区间为-1200至-1299
		return keyCode <= KEYCODE_SWITCH_SYM && keyCode > KEYCODE_SWITCH_SYM - 100;
	}

	/**
	 * As in isSymbolSwitchKey above, the lower edge of the first range is exclusive: -1053 - 9 =
	 * -1062 fails, so KEYCODE_SWITCH_DIGIT is not a method key. The second range is closed at both
	 * ends, so -1080 (KEYCODE_RECORDER_CLOSED) and -1081 (KEYCODE_SPEECH_PUASE_ON_CAIDAN) both
	 * return true.
	 */
	public static boolean isMethodSwitchKey(int keyCode){
		// 输入方式切换键区间为-1053至-1061，另有-1080至-1083
		return (keyCode <= KEYCODE_SWITCH_METHOD && keyCode > (KEYCODE_SWITCH_METHOD - 9))
				|| (keyCode <= -1080 && keyCode >= -1083);
	}
}
