/*
 * Collects the string keys, formats, addresses and status numbers shared by code that builds and
 * reads keyed JSON data. All fields are static final compile-time constants, so javac copies their
 * values into every class that uses them, and changing one means recompiling those classes too.
 * Some values repeat: KEY_INFO and KEY_HOTKEY_INFO are both "info", so code that sees only the key
 * cannot tell them apart.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.entity;

/**
 * Passport数据的KEY定义
 */

public class PassportKey 
{
	
	// 通用key
	public static final String   KEY_RES                    = "res";
	public static final String   KEY_APPID                  = "appid";
	public static final String   KEY_TITLE                  = "title";
	public static final String   KEY_INFO                   = "info";
	public static final String   KEY_STATE                  = "state";
	public static final String   KEY_NAME                   = "name";
	// 词条上传 URL参数
	public static final String   URL                        = "url";
	// 引擎
	public static final String   KEY_ENGINE             	= "engine";
	// 音频格式
	public static final String   KEY_SFV             		= "sfv";
	// 语种
	public static final String   KEY_LANGUAGE               = "language";
	// 方言
	public static final String   KEY_DIALECT                = "dialect";
	
	// 登录参数
	public static final String   KEY_LOGIN              	= "login";
	public static final String   KEY_USER_NAME              = "username";
	public static final String   KEY_PASSWORD               = "password";
	public static final String   KEY_PASSWORD_SECOND        = "password_second";
	public static final String   KEY_EMAIL                  = "email";
	
	// 词条上传
	public static final String   KEY_USERWORD				= "userword";
	/**
	 * KEY_USERWORD, this key and KEY_NAME equal the literals that UserWord.parseJson and getJson
	 * read and write, so changing a value here alone does not change that JSON format.
	 */
	public static final String   KEY_USERWORD_WORDS			= "words";
	// 小号联系人
	public static final String   KEY_CONTACTS				= "contacts";
	public static final String   KEY_WORD					= "word";
	// 提示语热词，上传和下载格式相同
	public static final String   KEY_HOTKEY                 = "hotkey";
	public static final String   KEY_HOTKEY_INFO            = "info";
	public static final String   KEY_HOTKEY_SELECTED        = "hotkey_ids";
	public static final String   KEY_HOTKEY_ID            	= "id";
	// 实名认证
	public static final String   KEY_REAL_NAME			 	= "real_name";
	public static final String   KEY_BIRTHDAY 			 	= "birthday";
	public static final String   KEY_SEX 			 		= "sex";	
	//语义识别字段
	public static final String   KEY_TTRINFO_CUSTOMER 		= "ttrinfo_customer";
	public static final String   KEY_TTRINFO_SERVER 		= "ttrinfo_server";
	//地区选择
	public final static String   KEY_PROVINCES              = "provinces";
	public final static String   KEY_PROVINCE               = "province";
	public final static String   KEY_CITY                   = "city";
	public final static String   KEY_CITIES                 = "cities";
	// 上传用户信息
	public static final String   KEY_RECORD_ID    			= "record_id";
	public static final String   KEY_CREATE_TIME  			= "create_time";
	public static final String	 IMEI						= "imei";
	public static final String	 IMSI						= "imsi";
	
	// 错误信息KEY
	public static final String   ERROR_CODE                 = "ecode";
	public static final String   ERROR_DESC                 = "edesc";
	
	//解析字段
	public static final String 	 DEFAULT_CHARSET			= "utf-8";
	public static final String   OPTION_REGISTER            = "register"; // 服务器注册操作
	/**
	 * SimpleDateFormat-style patterns: yyyy is the year, capital MM the two-digit month
	 * (lower-case mm would mean minutes) and dd the two-digit day; the Chinese form puts the year,
	 * month and day characters after each part.
	 */
	public static final String   DATE_FORMAT                = "yyyy-MM-dd"; // 普通日期格式
	public static final String   DATE_FORMAT_CN             = "yyyy年MM月dd日"; // 中文日期格式
	public static final String   FILE_PATH                  = "server_info.json";
    public static final String   SERVER_URL                 = "http://service.example/register.php"; // 服务器注册URL
    public static final String   SINA_RSS_URL               = "http://rss.sina.com.cn/news/china/focus15.xml";
	
	//版本
	public static final String	 KEY_VERSION				= "version";
	
	//下载状态
    public static final int   UNFINISHED                 	= 0; //进行中
    public static final int   ESTABLISHED                  	= 1; //已取到数据，未执行完成
    public static final int   FINISHED                 		= 2; //已完成

}
