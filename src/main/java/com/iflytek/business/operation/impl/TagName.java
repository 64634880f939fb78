/*
 * Collects string constants used as keys: mostly lowercase field names, two HTTP header names, and
 * a group of short keys ending in '=' that form the left half of key=value text. Interface fields
 * are implicitly public, static and final, so any class reads them as TagName.x or by implementing
 * the interface. The compiler inlines each value at the use site, so callers compiled against an
 * older value keep it until they are rebuilt. Many constants share one string (four hold "type"),
 * so a value compared by equals cannot show which constant produced it.
 */
package com.iflytek.business.operation.impl;

/**
 * Holds no methods, only constants; the explicit public static final on each field repeats what an
 * interface field already is.
 */
public interface TagName {

	// 国际化标签
	public static final String language = "language";

	// xml文件
	public static final String log = "log";
	public static final String msg = "msg";
	public static final String result = "result";
	public static final String status = "status";
	public static final String sid = "sid";
	public static final String userinfo = "userinfo";

	public static final String type = "type";

	// closeWind 接口
	public static final String parentId = "parentid";
	public static final String ChildType = "childtype";
	public static final String haschild = "haschild";

	// 用户升级通知
	public static final String plugin = "plugin";
	public static final String name = "name";
	public static final String Version = "version";
	public static final String baseurl = "baseurl";
	public static final String thirdassistant = "thirdassistant";

	// banner
	public static final String banner = "banner";
	public static final String light = "light";
	public static final String hotword = "hotword";
	public static final String focus = "focus";
	public static final String recommend = "recommend";
	public static final String recommendId = "recommendid";

	// 应用
	public static final String id = "id";
	/**
	 * Holds "logourl", not "logo"; rdlogourl further down has the same string, so the two
	 * constants name one key.
	 */
	public static final String logo = "logourl";
	public static final String size = "size";
	/**
	 * Standard HTTP header name with its capitals and hyphen kept, unlike the lowercase keys
	 * around it; Content_Type further down is the other header.
	 */
	public static final String Content_Length = "Content-Length";
	public static final String appType = "apptype";
	public static final String pkgName = "pkgname";
	public static final String score = "score";
	public static final String desc = "desc";
	public static final String downcount = "downcount";
	public static final String feeType = "feetype";
	public static final String feeDesc = "feedesc";
	public static final String applyScene = "applyscene";
	public static final String appdesc = "appdesc";
	public static final String appdownurl = "appdownurl";

	// getfee
	public static final String download = "download";
	public static final String feeUrl = "feeurl";

	// 详细信息
	public static final String detail = "detail";
	public static final String share = "share";
	public static final String shareurl = "shareurl";
	public static final String sharetext = "sharetext";
	public static final String shareimgurl = "shareimgurl";
	public static final String abouttitle = "abouttitle";

	public static final String rdctgdesc = "rdctgdesc";
	public static final String rdctgtitle = "rdctgtitle";
	public static final String rddesc = "rddesc";
	public static final String rdlinkurl = "rdlinkurl";
	/**
	 * Same string as logo; editing only one of the two would split a key that is now shared.
	 */
	public static final String rdlogourl = "logourl";
	public static final String rdtitle = "rdtitle";
	public static final String staturl = "staturl";

	// recomapp
	public static final String author = "author";
	/**
	 * Keys ending in E already carry the '=', so a value is appended directly: entranceE + 3 gives
	 * "e=3".
	 */
	public static final String entranceE = "e=";
	/**
	 * Same string as sortno further down, while the key=value form sortNoE uses "n", not "sortno".
	 */
	public static final String sortNo = "sortno";
	public static final String sortNoE = "n=";
	/**
	 * These five follow the entranceE pattern for cid, mid, rid, gid and biz.
	 */
	public static final String cidE = "cid=";
	public static final String midE = "mid=";
	public static final String ridE = "rid=";
	public static final String gidE = "gid=";
	public static final String bizE = "biz=";

	// getlayout or getexp,every recom info
	public static final String prompt = "prompt";
	/**
	 * Same '='-suffixed form, with key "ln".
	 */
	public static final String linkNoE = "ln=";

	// getbanner
	public static final String item = "item";
	public static final String resolution = "resolution";
	/**
	 * Keeps a capital T; String.equals is case-sensitive, so "hreftext" would not match this key.
	 */
	public static final String hrefText = "hrefText";
	public static final String lasttime = "lasttime";

	// getcount
	public static final String count = "count";

	// 热点
	public static final String title = "title";
	public static final String total = "total";
	public static final String toptitle = "toptitle";
	public static final String brand = "brand";
	public static final String usetime = "usetime";
	public static final String coord = "coord";
	public static final String ap = "ap";

	// cm instruction
	public static final String Code = "code";
	public static final String cmd = "cmd";
	public static final String action = "action";
	public static final String actionparam = "actionparam";
	public static final String param = "param";

	// package authorization
	public static final String password = "password";
	public static final String authorurl = "authorurl";

	// getpre
	public static final String actionid = "actionid";
	public static final String imestate = "imestate";
	/**
	 * Named posFixed but holds "isfixed"; match incoming data by the string, not by the constant
	 * name.
	 */
	public static final String posFixed = "isfixed";
	public static final String example = "example";
	public static final String openurl = "openurl";
	public static final String urlAction = "urlaction";
	public static final String preurl = "preurl";
	public static final String prectrl = "prectrl";

	// saveuserinfo
	public static final String UserName = "username";
	/**
	 * Values in this group are all lowercase whatever the case of the constant name, e.g. EMail
	 * holds "email".
	 */
	public static final String NickName = "nickname";
	public static final String Ua = "ua";
	public static final String sdkversion = "sdkversion";
	public static final String skin = "skin";
	public static final String skinId = "skinid";
	public static final String cloudhw = "cloudhw";
	public static final String IsPersonal = "ispersonal";
	public static final String RegFrom = "regfrom";
	public static final String Userid = "userid";
	public static final String EMail = "email";

	// 获取用户数据
	public static final String UserDataType = "type";
	/**
	 * "type" is also held by type, UserDataType and adaptertype, so four constants share this one
	 * key.
	 */
	public static final String NewResType = "type";
	/**
	 * Same string as upMode.
	 */
	public static final String UserDataUpMode = "upmode";
	/**
	 * Same string as updatetime.
	 */
	public static final String UserDataUpdateTime = "updatetime";
	/**
	 * Same string as content.
	 */
	public static final String UserDataContent = "content";
	public static final String Caller = "caller";
	public static final String Number = "number";

	// 完善登录用户资料
	public static final String Contact = "contact";
	public static final String ContactUpTime = "contactuptime";
	public static final String SettingUpTime = "settinguptime";
	public static final String UserWordUpTime = "userworduptime";
	public static final String resId = "resid";
	/**
	 * '='-suffixed keys for action and resource version, built like entranceE.
	 */
	public static final String actionE = "a=";
	public static final String resVersionE = "rv=";
	/**
	 * Mode and operationMode both hold "mode".
	 */
	public static final String Mode = "mode";
	public static final String operationMode = "mode";

	// getresinfo
	public static final String base = "base";

	// getimelist
	public static final String time = "time";
	public static final String Content_Type = "Content-Type";

	// getuserdata
	public static final String ResType = "restype";
	/**
	 * Key "cv" in key=value form; not the same spelling as Version, which holds "version".
	 */
	public static final String VersionE = "cv=";
	public static final String imglinkurl = "imglinkurl";
	public static final String usedapp = "usedapp";
	public static final String logType = "logtype";
	public static final String position = "position";
	public static final String allowID = "allowid";
	public static final String os = "os";

	public static final String Info = "info";

	// 推荐接口
	public static final String category = "category";
	public static final String categorytype = "categorytype";
	public static final String categoryname = "categoryname";
	public static final String res = "res";
	public static final String content = "content";
	public static final String picurl = "picurl";
	public static final String categoryid = "categoryid";
	public static final String downloadurl = "downloadurl";
	public static final String dictid = "dictid";
	/**
	 * "url=" is the key=value form of the word that adapterurl holds as a plain key.
	 */
	public static final String urlE = "url=";
	public static final String linkurl = "linkurl";
	public static final String incremental = "incremental";
	public static final String imgurl = "imgurl";
	public static final String osid = "osid";

	// getRecApp
	public static final String appinfo = "appinfo";
	public static final String typeName = "typename";

	// getrecbanner
	public static final String Aid = "aid";
	public static final String Uid = "uid";
	public static final String bannerurl = "bannerurl";
	/**
	 * Constant names are upper case, but the stored keys, "imsi" and "imei", are lowercase.
	 */
	public static final String IMSI = "imsi";
	public static final String IMEI = "imei";

	// user dict xml
	public static final String sms = "sms";
	public static final String smscategory = "smscategory";
	public static final String toast = "toast";

	// feed back parameter
	public static final String userName = "username";
	/**
	 * Differs from UserName only in the constant's case; both hold "username".
	 */
	public static final String needupdate = "needupdate";

	public static final String grayctrl = "grayctrl";
	public static final String forbidID = "forbidid";
	public static final String forbidtime = "forbidtime";

	// 界面备份
	public static final String adapter = "adapt";
	/**
	 * Holds "desc", the same as desc; adaptertype and adapterurl likewise reuse "type" and "url".
	 */
	public static final String adapterdesc = "desc";
	public static final String adaptertype = "type";
	public static final String adapterurl = "url";
	public static final String dict = "dict";
	public static final String dictURL = "dicturl";
	public static final String pkgSize = "pkgsize";

	// 点读机
	public static final String dendtime = "dendtime";
	public static final String dstarttime = "dstarttime";
	public static final String starttime = "starttime";
	public static final String endtime = "endtime";

	public static final String pkgpath = "pkgpath";

	/**
	 * Short constant names map to spelled-out values: py26 is "pinyin26" and py9 is "pinyin9",
	 * while the hand keys keep their names.
	 */
	public static final String py26 = "pinyin26";
	public static final String py9 = "pinyin9";
	public static final String hand26 = "hand26";
	public static final String hand9 = "hand9";

	public static final String stars = "stars";

	// apppver
	public static final String updateinfo = "updateinfo";
	public static final String upgradeinfo = "upgradeinfo";
	public static final String filename = "filename";
	public static final String downurl = "downurl";
	public static final String fingerprint = "fingerprint";
	public static final String updatetime = "updatetime";
	public static final String updateversion = "updateversion";
	public static final String updatedetail = "updatedetail";

	/**
	 * The only value among these keys with an underscore.
	 */
	public static final String searchUrl = "search_url";
	public static final String applyVersion = "applyversion";
	public static final String pvoice = "pvoice";
	public static final String codename = "codename";
	public static final String lxversion = "lxversion";
	public static final String moreId = "moreid";
	public static final String adstitle = "adstitle";
	public static final String adscontent = "adscontent";
	// 伴侣
	public static final String df = "df";
	/**
	 * Same string as sortNo.
	 */
	public static final String sortno = "sortno";
	public static final String subctg = "subctg";
	public static final String facade = "facade";

	// 壁纸下载
	public static final String compress = "compress";

	// 消息编号，用于统计
	public static final String msgid = "msgid";

	// 兜底下载地址
	public static final String downloadFrom = "downfrom";
	/**
	 * Same string as downloadFrom, so either constant names one key.
	 */
	public static final String downFrom = "downfrom";
	public static final String downfromdesc = "downfromdesc";
	public static final String downfromname = "downfromname";

	// 站内信
	public static final String upTime = "uptime";
	public static final String upMode = "upmode";
	public static final String sysmsg = "sysmsg";

	// 热词详情接口
	public static final String expire = "expire";
	public static final String typeid = "typeid";
	public static final String wordcount = "wordcount";

	public static final String appimgurl = "appimgurl";

	public static final String attritype = "attritype";
	public static final String browse = "browse";
	public static final String clientId = "clientid";
	public static final String clientinfo = "clientinfo";
	/**
	 * descInfo and descinfo differ only in case: they are distinct keys under equals and one key
	 * under equalsIgnoreCase.
	 */
	public static final String descInfo = "descInfo";
	public static final String descinfo = "descinfo";
	public static final String isAuto = "isauto";
	public static final String request = "request";
	public static final String showid = "showid";
	public static final String text = "text";
	public static final String timestamp = "timestamp";

}
