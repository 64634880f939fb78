/*
 * Maps interface names to the command codes sent in requests and classifies calls by protocol.
 * String constants hold command codes and protocol version strings, and getInterfaceNumber turns a
 * name into its code. isNewOsspType and is2p1OsspType decide from a name and an operation id which
 * protocol family applies, while getContentType maps an operation id to a MIME type from
 * OperationConstants. Every member is static, and BlcReqMgr uses the constants directly or
 * resolves names through getInterfaceNumber.
 */
package com.iflytek.inputmethod.blc.constants;

/**
 * <p>
 * [功能说明] 各个接口的name与cmd代号的对应关系
 */
public class InterfaceNumber {

	/* *********************************************************************************************
	 * 联网版本：1.0
	 ******************************************************************************************* */
	/// 积分 <br>
	public final static String C_HCI = "1000";
	/// 自动更新 <br>
	public final static String CMD_VERSION = "1003";
	/// 获取公告列表 <br>
	public final static String C_GET_NOTICE = "1006";
	/// 资源文件下载 <br>
	public final static String C_DOWN_RES = "1008";
	/// 清空个人账户备份 <br>
	public final static String C_CLEAR_ACCOUNT_BACKUP = "1020";

	/* *********************************************************************************************
	 * 后台协议版本：2.0
	 ******************************************************************************************* */
	/// 获取短信分类<br>
	public final static String GET_SMS_CATEGORY = "4004";
	/// 下载短信分类下短信 <br>
	public final static String GET_SMS = "4005";
	/// 用户反馈 <br>
	public final static String CMD_FEEDBACK = "4006";
	/// 获取推荐分类（获取推荐短信） <br>
	public final static String C_RCMD_CTG = "4007";
	/// 从私人云上拉取反馈 <br>
	public final static String C_GET_FEEDBACK_FETCH = "4009";
	
	/// 拉取广告列表 <br>
	public final static String C_GET_AD = "6001";
	/// 热点推荐拉取 <br>
	public final static String C_APP_MARKET = "6002";
	/// 游戏列表拉取 <br>
	public final static String C_GET_GAME_LIST = "6003";
	/**
	 * Returned by getInterfaceNumber for "getdc"; is2p1OsspType marks "getdc" with oid 0x36 as a
	 * 2.1-protocol call.
	 */
	public final static String C_GET_DC = "9007";

	/// 强制便捷启动权限管控 <br>
	public final static String C_PERMISSION_APP = "9004";
	/// 非强制便捷启动权限管控 <br>
	public final static String C_PERMISSION_CONFIG = "9005";
	
	/**=============================================================================================
	 * 联网版本：2.0
	 =============================================================================================*/


    /// 获取分类词库信息 <br>
	public final static String C_CLASSIFY_DICT = "100807";

	/** 获取皮肤热词 **/
	public static final String C_GET_SKIN_HOT_SEARCH = "100811";

	/// 获取推荐论坛列表 <br>
	public final static String C_APP_SUG = "6009";
	/// 翻译 <br>
	public final static String C_GET_TRANSLATED_TEXT = "6010";
	/// 资源搜索 <br>
	public final static String C_RES_SEARCH = "6011";
	/// VC 弹出广告 <br>
	public final static String C_APP_AD = "6012";
	/// 获取自定义推荐词 <br>
	public final static String C_TAGS = "6013";
	/// 获取自定义推荐词对应的响应资源 <br>
	public final static String C_TAG_RES = "6014";
	/// 获取推荐字体列表 <br>
	public final static String C_GET_FONT = "6015";
	/// bundle包 动态更新 <br>
	public final static String C_BUNDLE_UPDATE = "6016";
	/// app of  get app update info <br>
	public final static String C_APP_UPDATE_INFO = "6017";
	/// 獲取主題訂閱分類信息 <br>
	public final static String C_GET_THEME_SUBSCRIBE_CATEGORIES = "6019";
	/// 主題訂閱 <br>
	public final static String C_SUBSCRIBE_THEME = "6020";
	/// 获取主题分类下的最新主题 <br>
	public final static String C_SUBSCRIBED_THEME_UPDATE = "6021";
	/// 獲取词典包 <br>
	public final static String C_THESAURUS_PKG = "6022";
	/// 获取个人主题无variless的分类 <br>
	public final static String C_GET_VARIBLESS_CATEGORY = "6024";
	/// 获取无variless的分类下具体主题 <br>
	public final static String C_GET_VARIBLESS_DETAIL = "6025";


	/// 获取推荐游戏列表 <br>
	public final static String C_QUERY_SUG_CONFIG = "6006";
	/**
	 * getInterfaceNumber has no name for this code, so it is reachable only as the constant.
	 */
	public final static String C_QUERY_SUG = "6007";

	/// VC 卡包相关 <br>
	public static final String C_CARD = "6005";

    /// 获取客户端配置 <br>
    public static final String C_GET_CLIENT_CONFIG = "1016";

    /**
     *  专属词库表 <br>
     *  100-输入法云服务；02-词库业务；03-手写个人词库；01-flash或二进制文件
     */
    public static final String C_TAG_THEME_CLASSIFY = "100801";
    /**
     * getInterfaceNumber has no name for any of these codes; they are used as constants, the way
     * getPlugin uses C_GET_PLUGIN_RES.
     */
    public static final String C_TAG_THEME_RES = "100802";
    public static final String C_GET_EXP_CLASS_RES = "100803";
    public static final String C_GET_EXP_RES = "100804";
    public static final String C_GET_RES_FILE = "100810";
    /// VC 获取插件 <br>
    public static final String C_GET_PLUGIN_RES = "100805";
    /// VC热词 <br>
    public static final String C_GET_HOTWORD_RES = "100806";

	/*********************************************************************************************
	* 协议版本：1.0
	*******************************************************************************************/
	public final static String OSSP_1 = "1.0";

	/*********************************************************************************************
	* 协议版本：2.0
	*******************************************************************************************/
	public final static String OSSP_2 = "2.0";

	/*********************************************************************************************
	* 协议版本：2.1
	*******************************************************************************************/
	public final static String OSSP_2_1 = "2.1";

	/*********************************************************************************************
	* 协议版本：3.0
	*******************************************************************************************/
	public final static String OSSP_3 = "3.0";

	/*********************************************************************************************
	* 协议版本：3.1
	*******************************************************************************************/
	public final static String OSSP_3_1 = "3.1";

	/**
	 * @param strName 接口名
	 * @return 接口名对应的接口号，未知接口返回null
	 */
	public static String getInterfaceNumber(String strName) {
		// strName must not be null, because equals is called on it and a null name throws
		// NullPointerException; an unknown name returns null rather than failing.
		String strReturn = null;
		// An ordered if/else chain where the first equal name wins; some names map to literal
		// codes with no constant, e.g. "config" gives "1001" and "upuserdata" gives "1010".
		if(strName.equals("config".toString())) {
			strReturn = "1001";
		} else if(strName.equals("version".toString())) {
			strReturn = InterfaceNumber.CMD_VERSION;
		} else if(strName.equals("notice".toString())) {
			strReturn = InterfaceNumber.C_GET_NOTICE;
		} else if(strName.equals("downres".toString())) {
			strReturn = InterfaceNumber.C_DOWN_RES;
		} else if(strName.equals("downuserdata".toString())) {
			strReturn = "1009";
		} else if(strName.equals("upuserdata".toString())) {
			strReturn = "1010";
		} else if(strName.equals("getadapt".toString())) {
			strReturn = "1012";
		} else if(strName.equals("getopfacade".toString())) {
			strReturn = "1014";
		} else if(strName.equals("getconfig".toString())) {
			strReturn = InterfaceNumber.C_GET_CLIENT_CONFIG;
		} else if(strName.equals("getcaller".toString())) {
			strReturn = "1022";
		} else if(strName.equals("login".toString())) {
			strReturn = "2001";
		} else if(strName.equals("register".toString())) {
			strReturn = "2002";
		} else if(strName.equals("logoff".toString())) {
			strReturn = "2003";
		} else if(strName.equals("getcustomize".toString())) {
			strReturn = "3001";
		} else if(strName.equals("getabout".toString())) {
			strReturn = "3002";
		} else if(strName.equals("applyprofile".toString())) {
			strReturn = "3003";
		} else if(strName.equals("getsmscategory".toString())) {
			strReturn = InterfaceNumber.GET_SMS_CATEGORY;
		} else if(strName.equals("getsms".toString())) {
			strReturn = InterfaceNumber.GET_SMS;
		} else if(strName.equals("feedback".toString())) {
			strReturn = InterfaceNumber.CMD_FEEDBACK;
		} else if(strName.equals("getrcmdctg".toString())) {
			strReturn = InterfaceNumber.C_RCMD_CTG;
		} else if(strName.equals("getrecommend".toString())) {
			strReturn = "4008";
		} else if(strName.equals("forward".toString())) {
			strReturn = "4008";
		} else if(strName.equals("logctrl".toString())) {
			strReturn = "9002";
		} else if(strName.equals("getadinfo".toString())) {
			strReturn = InterfaceNumber.C_GET_AD;
		} else if(strName.equals("getrdinfo".toString())) {
			strReturn = InterfaceNumber.C_APP_MARKET;
		} else if(strName.equals("gameadapt".toString())) {
			strReturn = InterfaceNumber.C_GET_GAME_LIST;
		}else if(strName.equals("getdc".toString())) {
			strReturn = InterfaceNumber.C_GET_DC;
		}else if(strName.equals("clientinfo".toString())) {
			strReturn = "1015";
		}else if(strName.equals("permsofts".toString())) {
			strReturn = InterfaceNumber.C_PERMISSION_APP;
		}else if(strName.equals("permsoftconfig".toString())) {
			strReturn = InterfaceNumber.C_PERMISSION_CONFIG;
		}
		return strReturn;
	}

	/**
	 * Returns true when the name alone qualifies (getrdinfo, getadinfo, downres, checkuserdata,
	 * permsofts, permsoftconfig, or any name ending in getopfacade), or when a listed name comes
	 * with one of its listed oids; a null name returns false. Example: ("upuserdata", 72) is true
	 * but ("upuserdata", 73) is false, while ("downuserdata", 73) is true since 0x49 is 73;
	 * ("notice", 20) is true, the operation type getNotice sets.
	 */
	public static boolean isNewOsspType(String strName, int oid) {
		if (null != strName
				&& (strName.equals("getrdinfo")
				|| strName.equals("getadinfo")
				|| strName.equals("downres")
				|| strName.endsWith("getopfacade")
				|| (strName.equals("upuserdata") && oid == 9)
				|| (strName.equals("upuserdata") && oid == 0x48)//72
				|| (strName.equals("upuserdata") && oid == 0x53)//83
				|| (strName.equals("upuserdata") && oid == 0x51)//81
				|| (strName.equals("upuserdata") && oid == 0x4D)//77
				|| (strName.equals("upuserdata") && oid == 0x4F)//79
				|| (strName.equals("upuserdata") && oid == 0x60)//96
				|| (strName.equals("upuserdata") && oid == 0x6F)//111
				|| (strName.equals("upuserdata") && oid == 0x70)//112
				|| (strName.equals("upuserdata") && oid == 0x71)//113
				|| (strName.equals("logctrl") && oid == 0x30)
				|| (strName.equals("gameadapt") && oid == 0x35)
				|| (strName.equals("notice") && oid == 0x14)
				|| (strName.equals("clientinfo") && oid == 0x2F)
				|| (strName.equals("downuserdata") && oid == 0x08)
				|| (strName.equals("downuserdata") && oid == 0x49)
				|| (strName.equals("downuserdata") && oid == 0x54)
				|| (strName.equals("downuserdata") && oid == 0x52)
				|| (strName.equals("downuserdata") && oid == 0x4E)
				|| (strName.equals("downuserdata") && oid == 0x50)
				|| (strName.equals("downuserdata") && oid == 0x61)
				|| (strName.equals("downuserdata") && oid == 0x72)
				|| (strName.equals("downuserdata") && oid == 0x73)
				|| (strName.equals("downuserdata") && oid == 0x74)
				|| strName.equals("checkuserdata")
				|| strName.equals("permsofts")
				|| strName.equals("permsoftconfig"))) {
			return true;
		}
		return false;
    }

	/**
	 * Only "getdc" with oid 0x36 (54) returns true; because equals is called on the literal, a
	 * null name returns false instead of throwing.
	 */
	public static boolean is2p1OsspType(String strName, int oid) {
		if ("getdc".equals(strName) && oid == 0x36) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false for every input; neither parameter is read.
	 */
	public static boolean isNewAccoutType(String strName, int oid) {
		return false;
	}
	
	/**
	 * Maps an operation id to a MIME type by exact match; 0x55 and 0x60 both give the phrase-file
	 * type. Example: 47 (0x2F, the operation type uploadClientInfo sets) returns
	 * "application/x-dc".
	 */
	public static String getContentType(int oid) {
		if (oid == 0x09) {
			return OperationConstants.CONTENT_TYPE_DICT;
		} else if (oid == -46) {
			return OperationConstants.CONTENT_TYPE_JSON;
		} else if (oid == 47) {
			return OperationConstants.CONTENT_TYPE_DC;
		} else if (oid == -47) {
			return OperationConstants.CONTENT_TYPE_APP;
		} else if (oid == 0x3B) {
			return OperationConstants.CONTENT_TYPE_ASSOCIATE;
		} else if (oid == 0x48) {
			return OperationConstants.CONTENT_TYPE_CUSTOM_EMOTICON;
		} else if (oid == 0x53) {
			return OperationConstants.CONTENT_TYPE_EXPRESSION_PACKAGE;
		} else if (oid == 0x51) {
			return OperationConstants.CONTENT_TYPE_DOU_TU;
		} else if (oid == 0x4D) {
			return OperationConstants.CONTENT_TYPE_USER_PHRASE;
		} else if (oid == 0x4F) {
			return OperationConstants.CONTENT_TYPE_SPEECH_DICT;
		} else if (oid == 0x55) {
			return OperationConstants.CONTENT_TYPE_PHRASE_FILE;
		} else if (oid == 0x60) {
			return OperationConstants.CONTENT_TYPE_PHRASE_FILE;
		}else if (oid == 0x6F) {
			return OperationConstants.CONTENT_TYPE_SHOP_SKIN;
		}else if (oid == 0x70) {
			return OperationConstants.CONTENT_TYPE_USER_DEF_SKIN;
		}else if (oid == 0x71) {
			return OperationConstants.CONTENT_TYPE_CLIPBOARD;
		}
		// Any unlisted id, such as 0, falls through to null, meaning no content type is defined
		// for it.
		return null;
	}

}
