/*
 * Integer identifiers for each kind of request operation, from UNDEFINE at 0 to UPLOAD_CLIENT_INFO
 * at 47. Each value is used by exactly one constant, and every number in that range appears except
 * 17, so a value maps back to a single name.
 */
package com.iflytek.business.operation.interfaces;

/**
 * 类型定义
 * 
 */

public interface OperationType {

	/**
	 * 0 is the no-operation value, which is also what an int field holds before it is assigned.
	 */
	public static final int UNDEFINE = 0;
	public static final int GET_CONFIG = 1;
	public static final int LOGIN = 2;
	public static final int REGISTER = 3;
	public static final int CHECK_VERSION = 4;
	public static final int FEED_BACK = 5;
	public static final int GET_FEE_INFO = 6;
	public static final int FORWARD_FRIENDS = 7;
	public static final int GET_USER_DICT = 8;
	// 用户自定义词语上传
	public static final int UPLOAD_USER_DICT = 9;
	// 普通日志上传
	public static final int UPLOAD_USER_LOG = 10;
	// 错误日志上传
	public static final int UPLOAD_ERROR_LOG = 11;

	public static final int UPLOAD_STATISTICS_LOG = 12;
	// 获取推荐信息
	public static final int GET_RECOMMEND_INFO = 13;
	// 获取定制信息
	public static final int GET_CUSTOMIZE_INFO = 14;
	// 获取关于信息
	public static final int GET_ABOUT_INFO = 15;

	/**
	 * The next constant is 18: 17 is unused, so a table indexed by these values has an empty slot
	 * there.
	 */
	public static final int GET_STROKE_URL = 16;

	// 获取更多皮肤
	public static final int GET_MORE_SKIN = 18;

	/**
	 * Hot words are 19 here and 4 in DownResType; the two sets of codes are separate, so constants
	 * with the same name are not interchangeable.
	 */
	public static final int GET_HOT_WORD = 19;

	public static final int GET_NOTICE = 20;
	// 注册，上传，设置项
	public static final int UPLOAD_PERSONALIZED_VOICE_DATA_CONTACT = 21;
	// 注册，上传，设置项
	public static final int UPLOAD_PERSONALIZED_VOICE_DATA_USER_WORD = 22;
	// 注销
	public static final int LOGOUT = 23;
	public static final int APPLY_PERSONALIZED_VOICE = 24;
	public static final int GET_MORE_CLASSDICT = 25;

	public static final int GET_DOWN_RES = 26;
	public static final int GET_SETTING = 27;

	public static final int UPLOAD_SETTING = 28;

	// 获取更多主题分类
	public static final int GET_MORE_CLASS_THEME = 29;
	// 获取更多主题
	public static final int GET_MORE_THEME = 30;
	// 获取布局类型
	public static final int GET_LAYOUT_CLASS = 31;

	// 获取布局
	public static final int GET_LAYOUT = 32;
	// 上传log
	public static final int UPLOAD_LOG= 33;
	//获得推荐主题
	public static final int GET_RECOMMEND_THEME= 34;
	
	// 获取短信模版
	public static final int GET_SMS = 35;
	//获取适配器
	public static final int GET_ADAPTER = 36;
	//获取Aitalk的SO库
	public static final int GET_AITALK_SO = 37;
	//获取插件
	public static final int GET_PLUGIN = 38;
	//获取短信行业分类
	public static final int GET_SMS_CATEGORY = 39;
	//获取推荐资源分类接口
	public static final int GET_RECOMMEND_CLASS_INFO = 40;
	//获取推荐资源banner接口
	public static final int GET_RECOMMEND_BANNER_INFO = 41;
	//获取详细
	public static final int GET_HOT_WORD_DETAILS = 42;
	//获取LX消息
	public static final int GET_LX_MSG = 43;
	//获取表情
	public static final int GET_EXPRESSION = 44;
	//获取语音toast
	public static final int GET_TOAST= 45;
	//get operation 获取语音移动运营
	public static final int GET_OPERATION= 46;
	//上传客户端信息
	public static final int UPLOAD_CLIENT_INFO= 47;
}
