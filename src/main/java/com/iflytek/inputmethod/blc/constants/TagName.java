/*
 * Collects string literals, mostly lower-case tag and key names, as named constants in one
 * interface so other code can refer to them by name instead of repeating the text. As interface
 * fields, each one is implicitly public, static and final. Each is set from a literal, so each is
 * a compile-time constant that gets inlined where it is used. Several constants share the same
 * value, so only the Java name tells them apart. A group further down holds "key=" fragments for
 * building key=value text.
 */
package com.iflytek.inputmethod.blc.constants;

/**
 * Declares no methods, so implementing it adds only these constants. A class can also read them as
 * TagName.X without implementing it.
 */
public interface TagName {
	String Ua = "ua";
	String Version = "version";
	/**
	 * Mode and operationMode both hold "mode". A lookup by either name reaches the same key.
	 */
	String Mode = "mode";
	String Uid = "uid";
	String IMSI = "imsi";
	String IMEI = "imei";
	String Aid = "aid";
	String Userid = "userid";
	/**
	 * The Java names use mixed case, but the values are matched exactly as written. For example,
	 * parentId is "parentid", so a lookup with "parentId" would not match.
	 */
	String parentId = "parentid";
	/**
	 * The short name pswd stands for the full string "password". The value, not the name, is what
	 * gets written or read.
	 */
	String pswd = "password";
	String NickName = "nickname";
	String EMail = "email";
	String UUid = "uuid";
	String Number = "number";
	String Contact = "contact";
	String Caller = "caller";
	String IsNew = "isnew";
	/**
	 * NewResType, UserDataType, type and adaptertype all hold "type". A string switch that used
	 * two of them as case labels would not compile, because the labels would be duplicate
	 * constants.
	 */
	String NewResType = "type";
	/**
	 * ExpireTime and expire both hold "expire".
	 */
	String ExpireTime = "expire";
	String SettingUpTime = "settinguptime";
	String ContactUpTime = "contactuptime";
	String Code = "code";
	String ResType = "restype";
	String ChildType = "childtype";
	/**
	 * ShowIndex keeps the capital letter inside its value ("showIndex"). A case-sensitive compare
	 * against "showindex" fails.
	 */
	String ShowIndex = "showIndex";
	String IsPersonal = "ispersonal";
	String UserData = "userdata";
	String UserDataType = "type";
	/**
	 * UserDataContent, UserDataUpMode and UserDataUpdateTime hold the same strings as content,
	 * upMode and updatetime further down.
	 */
	String UserDataContent = "content";
	String UserDataUpMode = "upmode";
	String UserDataUpdateTime = "updatetime";
	/**
	 * These two hold the standard HTTP header names in their usual mixed case, unlike the
	 * lower-case tags around them.
	 */
	String Content_Type = "Content-Type";
	String Content_Length = "Content-Length";
	/**
	 * The value "YuyinAdColor" is shorter than the constant name. Search by value, not by name,
	 * when tracing where this key appears.
	 */
	String YuyinAdConvertColor = "YuyinAdColor";
	String PanelGifTimes = "PanelGifTimes";
	String SpeechPanelAd = "SpeechPanelAd";
	String MiniProgramPath = "MiniProgramPath";
	/**
	 * The value is kept exactly as written, underscores included. Any text replacement using it
	 * must match those characters exactly.
	 */
	String CLICK_ID = "__CLICK_ID__";
	String Advertising = "Advertising";
	String FloatWindowRes = "FloatWindowRes";
	String KeyAdDownUrl = "keyaddownurl";
	String isAuto = "isauto";
	String UserName = "username";
	String UserWordUpTime = "userworduptime";
	String RegFrom = "regfrom";

	/**
	 * These three values end in "0", which the constant names do not show. For example,
	 * newcategory is "category0" while category is plain "category".
	 */
	String banners = "banners0";
	String recommends = "recommends0";
	String newcategory = "category0";
	String residlist = "residlist";

	String pkgpath = "pkgpath";

	String res = "res";

	String resource = "resource";

	String baseurl = "baseurl";

	String category = "category";
	String typeName = "typename";
	String count = "count";
	String categoryid = "categoryid";
	String categoryname = "categoryname";

	String categorytype = "categorytype";

	String compatibletype = "compatibletype";

	String item = "item";

	String desc = "desc";

	String type = "type";
	String id = "id";
	String status = "status";
	/**
	 * Holds the same value as Mode.
	 */
	String operationMode = "mode";
	String sequence = "sequence";
	String pkgSize = "pkgsize";
	String upgradeinfo = "upgradeinfo";
	String updatedetail = "updatedetail";
	String time = "time";
	String updateversion = "updateversion";
	String updatedesc = "updatedesc";
	String filesize = "filesize";
	String updateinfo = "updateinfo";
	String request = "request";
	String osid = "osid";
	String resId = "resid";
	String os = "os";
	String osversion = "osversion";
	String softs = "softs";
	String softconfigs = "softconfigs";
	String softconfig = "softconfig";

	String allowID = "allowid";
	String forbidID = "forbidid";

	String pagesize = "pagesize";
	String pagenum = "pagenum";
	String total = "total";

	String skin = "skin";

	String keyword = "keyword";
	String hotword = "hotword";
	String sms = "sms";
	String dict = "dict";
	String dictURL = "dicturl";
	String messages = "messages";

	String sortNo = "sortno";

	String name = "name";
	String value = "value";
	String stop = "stop";
	String limit = "limit";

	String light = "light";
	String lg = "lg";
	String rescount = "rescount";

	String matcontent = "matcontent";
	String mattype = "mattype";
	String maturl = "maturl";
	String filename = "filename";
	String size = "size";
	String coord = "coord";
	String logourl = "logourl";
	String picurl = "picurl";
	String source = "source";
	/**
	 * The value is "BackUpUrl" in mixed case, even though the constant name is all lower case.
	 */
	String backupurl = "BackUpUrl";
	String banner = "banner";
	String bannerid = "bannerid";

	String action = "action";
	String ap = "ap";
	String apn = "apn";
	String language = "language";
	String funcparams = "funcparams";
	String score = "score";
	String operator = "operator";

	String descinfo = "descinfo";
	String basicdesc = "basicdesc";
	String detail = "detail";
	String skinId = "skinid";
	String sno = "sno";

	String guides = "guides";
	String guide = "guide";

	String sortidlist = "sortidlist";
	String clientidlist = "clientidlist";

	String lxversion = "lxversion";
	String packagename = "packagename";
	String softid = "softid";
	String sdkversion = "sdkversion";
	String needupdate = "needupdate";
	String bundlename = "bundlename";
	String adsource = "adsource";
	String adstitle = "adstitle";
	String adscontent = "adscontent";
	String feeDesc = "feedesc";
	/**
	 * The adapter* names reuse generic values: "desc" equals desc, "type" equals type, and "url"
	 * equals url.
	 */
	String adapterdesc = "desc";
	String adaptertype = "type";
	String adapterurl = "url";
	String bundleInfo = "bundleInfo";
	String subctg = "subctg";
	String compress = "compress";
	String lasttime = "lasttime";
	String timestamp = "timestamp";
	String needupdpluver = "needupdpluver";
	String downurl = "downurl";
	String installdf = "installdf";
	String state = "state";
	String install = "install";
	String installway = "installway";
	String filecheck = "filecheck";
	String thirdassistant = "thirdassistant";
	String assistanturl = "assistanturl";
	String assistantversion = "assistantversion";
	String feeType = "feetype";
	String day = "day";
	/**
	 * logo, logourl and rdlogourl all hold "logourl".
	 */
	String logo = "logourl";
	String icon = "icon";
	String config = "config";
	String params = "params";
	String param = "param";
	String base = "base";
	String recommend = "recommend";
	String recommendId = "recommendid";
	String focus = "focus";
	String appsign = "appsign";
	String msg = "msg";
	String toast = "toast";
	String stars = "stars";
	String lastuptime = "lastuptime";
	String example = "example";
	String author = "author";
	String downloadurl = "downloadurl";
	String result = "result";

	String configlist = "configlist";
	String softids = "softids";
	/**
	 * downloadFrom and downFrom differ only in the case of one letter, and both hold "downfrom".
	 */
	String downloadFrom = "downfrom";
	String pkgName = "pkgname";

	String installsuccurls = "installsuccurls";
	String downstarturls = "downstarturls";
	String downsuccurls = "downsuccurls";
	String installstarturls = "installstarturls";
	String wakesuccurls = "wakesuccurls";
	String wakefailurls = "wakefailurls";
	String serveurls = "serveurls";

	String detaildesc = "detaildesc";

	String imestate = "imestate";
	String logmode = "logmode";
	String loglimit = "loglimit";
	String dut = "dut";
	String tut = "tut";
	String cpu = "cpu";
	String appType = "apptype";
	String dcconfig = "dcconfig";
	String df = "df";
	String cloudhw = "cloudhw";
	String flag = "flag";
	String begintime = "begintime";
	String endtime = "endtime";
	String sut = "sut";

	String usedapp = "usedapp";
	String browse = "browse";
	String wordcount = "wordcount";
	String candshowpos = "candshowpos";

	String slotid = "slotid";
	String adslot = "adslot";
	/**
	 * AdSlotUpper is "adSlot" and adslot is "adslot". String.equals tells them apart, but
	 * equalsIgnoreCase treats them as the same.
	 */
	String AdSlotUpper = "adSlot";
	String adwidth = "adwidth";
	String adheight = "adheight";

	/**
	 * The search* values are short forms unrelated to the constant names. For example,
	 * searchQueryWord is "qwd" and searchSuggests is "sugs".
	 */
	String searchEngine = "engine";
	String searchUrl = "search_url";
	String searchQueryWord = "qwd";
	String searchSuggestWord = "sugwd";
	String searchSuggest = "sug";
	String searchSuggestUrl = "sugurl";
	String searchSuggests = "sugs";

	String preurl = "preurl";
	String pvoice = "pvoice";
	String pver = "pver";
	String prectrl = "prectrl";
	String ctrlparams = "ctrlparams";
	String actionid1 = "actionid1";
	String appid = "appid";
	String actiontext1 = "actiontext1";
	String openurl = "openurl";
	String linkurl = "linkurl";
	String openurl1 = "openurl1";
	String hrefText = "hrefText";

	/**
	 * The names ending in E hold a key followed by '='. Appending a value gives a pair, so
	 * VersionE + "3" yields "cv=3". None of these includes a separator, except unikeyE.
	 */
	String VersionE = "cv=";
	String cidE = "cid=";
	String sortNoE = "n=";
	String actionE = "a=";
	String ridE = "rid=";
	String bidE = "bid=";
	String tidE = "tid=";
	String lightE = "l=";
	String midE = "mid=";
	String fidE = "fid=";
	String gidE = "gid=";
	String urlE = "url=";
	String linkNoE = "ln=";
	/**
	 * biz has no '=', unlike its neighbours. bizE holds the form with '='.
	 */
	String biz = "biz";
	String actiontimeE = "atm=";
	String dataE = "data=";
	String locationE = "location=";
	String bizE = "biz=";
	String extraE = "ex=";
	/**
	 * desE is "key=", the E-form of key further down, even though its name does not say so.
	 */
	String desE = "key=";
	String entranceE = "e=";
	String cE = "c=";
	/**
	 * unikeyE starts with '&', so it can be appended directly after an earlier pair. For example,
	 * "cv=3" + unikeyE + "k" gives "cv=3&unikey=k".
	 */
	String unikeyE = "&unikey=";
	String moreId = "moreid";

	String netctl = "netctl";
	String net = "net";
	String applyScene = "applyscene";
	String applyVersion = "applyversion";
	String scene = "scene";
	String downcount = "downcount";
	String delay = "delay";
	String grayctrl = "grayctrl";

	String attristarttime = "attristarttime";
	String dendtime = "dendtime";
	String attriendtime = "attriendtime";
	String dstarttime = "dstarttime";
	String showtimerange = "showtimerange";
	String showtime = "showtime";

	String logType = "logtype";

	String bundleversionstart = "bverstart";
	String bundleversionend = "bverend";
	String incremental = "incremental";
	String newuserflag = "newuserflag";
	String isfullscreen = "isfullscreen";

	String pkgs = "pkgs";

	/**
	 * contact holds the same value as Contact. The two names differ only in the case of the first
	 * letter.
	 */
	String contact = "contact";
	String plugin = "plugin";
	String ctrl = "ctrl";

	String url = "url";

	String log = "log";

	String adtype = "adtype";
	String adposition = "adposition";

	String brand = "brand";
	String androidlv = "androidlv";
	String resolution = "resolution";
	String density = "density";
	String cellid = "cellid";
	String androidid = "androidid";
	String mac = "mac";
	String isend = "isend";
	String appuse = "appuse";

	String sysmsg = "sysmsg";

	String rdtitle = "rdtitle";
	String rdctgtitle = "rdctgtitle";
	String toptitle = "toptitle";
	String rdctgdesc = "rdctgdesc";
	String rddesc = "rddesc";
	String rdlinkurl = "rdlinkurl";
	String rdlogourl = "logourl";

	String text = "text";
	String bannerurl = "bannerurl";

	String ads = "ads";
	String msgid = "msgid";

	String traceid = "traceid";
	String userinfo = "userinfo";

	String md5 = "md5";

	/**
	 * These four values are upper case and spelled exactly like their constant names, unlike the
	 * lower-case tags elsewhere.
	 */
	String IT_CLK_PNT_DOWN_X = "IT_CLK_PNT_DOWN_X";
	String IT_CLK_PNT_DOWN_Y = "IT_CLK_PNT_DOWN_Y";
	String IT_CLK_PNT_UP_X = "IT_CLK_PNT_UP_X";
	String IT_CLK_PNT_UP_Y = "IT_CLK_PNT_UP_Y";
	String Info = "info";
	String abouttitle = "abouttitle";
	String actionid = "actionid";
	String actionparam = "actionparam";
	String actiontext = "actiontext";
	/**
	 * adapter holds "adapt", not "adapter".
	 */
	String adapter = "adapt";
	String adaptlist = "adaptlist";
	String appinfo = "appinfo";
	String attachedtype = "attachedtype";
	String attritype = "attritype";
	String authorurl = "authorurl";
	String autoinstall = "autoinstall";
	String badge = "badge";
	String checktype = "checktype";
	String clicknoticeurl = "clicknoticeurl";
	String clientId = "clientid";
	String clientcoord = "clientcoord";
	String clientinfo = "clientinfo";
	String cmd = "cmd";
	String codename = "codename";
	String content = "content";
	String d_appname = "d_appname";
	String d_pkgname = "d_pkgname";
	String d_src = "d_src";
	String deeplink = "deeplink";
	String description = "description";
	String dictid = "dictid";
	String downFrom = "downfrom";
	String downfromdesc = "downfromdesc";
	String downfromname = "downfromname";
	String download = "download";
	String downloadctrl = "downloadctrl";
	String exeurl = "exeurl";
	String expire = "expire";
	String extras = "extras";
	String facade = "facade";
	String feeUrl = "feeurl";
	/**
	 * fid is the bare key. fidE holds the same key with '=' appended.
	 */
	String fid = "fid";
	String fingerprint = "fingerprint";
	String forbidtime = "forbidtime";
	String hand26 = "hand26";
	String hand9 = "hand9";
	String haschild = "haschild";
	String ignorenoticeurl = "ignorenoticeurl";
	String imglinkurl = "imglinkurl";
	String imgurl = "imgurl";
	String imgurltype = "imgurltype";
	String key = "key";
	String link = "link";
	String mathtml = "mathtml";
	String minandroidlevel = "minandroidlevel";
	String noticeurl = "noticeurl";
	String path = "path";
	String permissions = "permissions";
	String platformid = "platformid";
	String pluginiconurl = "pluginiconurl";
	String pluginversion = "pluginversion";
	/**
	 * posFixed holds "isfixed". The value follows the "is" prefix pattern of isnew and isend, not
	 * the constant name.
	 */
	String posFixed = "isfixed";
	String position = "position";
	String prompt = "prompt";
	/**
	 * py26 and py9 expand to "pinyin26" and "pinyin9", while hand26 and hand9 keep the same text
	 * as their names.
	 */
	String py26 = "pinyin26";
	String py9 = "pinyin9";
	String reqsize = "reqsize";
	/**
	 * resVersionE follows the E-suffix pattern ("rv=") but sits among the plain tags. Append a
	 * value to it the same way as the other E-constants.
	 */
	String resVersionE = "rv=";
	String resbytes = "resbytes";
	String resdata = "resdata";
	String respsize = "respsize";
	String retcode = "retcode";
	String retstatus = "retstatus";
	String sessionid = "sessionid";
	String share = "share";
	String shareimgurl = "shareimgurl";
	String sharetext = "sharetext";
	String shareurl = "shareurl";
	String showdelaytime = "showdelaytime";
	String showid = "showid";
	String shownettype = "shownettype";
	String showversion = "showversion";
	String sid = "sid";
	String smscategory = "smscategory";
	String soft = "soft";
	String starttime = "starttime";
	String staturl = "staturl";
	String susicon = "susicon";
	String targetmsgid = "targetmsgid";
	String title = "title";
	String typeid = "typeid";
	/**
	 * upMode and upTime are separate keys, "upmode" and "uptime". upTime does not match
	 * updatetime.
	 */
	String upMode = "upmode";
	String upTime = "uptime";
	String updatetime = "updatetime";
	String urlAction = "urlaction";
	/**
	 * useragent is the lower-case "useragent", unlike Ua, which holds "ua".
	 */
	String useragent = "useragent";
	String usetime = "usetime";
	String voiceappid = "voiceappid";
	String voicelibid = "voicelibid";
	String wakeuppkgname = "wakeuppkgname";

}
