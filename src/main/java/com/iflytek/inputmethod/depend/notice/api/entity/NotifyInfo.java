/*
 * Models the server's main-channel notification reply: a success flag, held in the inherited
 * mSuccessful field, plus an optional list of NotifyItem sub-items. It also defines integer codes
 * for show types, actions and message types, and one extra key string. Sub-items are either handed
 * over as a whole list through setSubItemList or appended one at a time with addSubItem, which
 * creates the list on first use. toString turns the object back into JSON of the form
 * {"success":...,"messages":[...]} by asking each sub-item for its own JSON object.
 */
package com.iflytek.inputmethod.depend.notice.api.entity;

import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NotifyItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 该类用于服务器 发主通道的通知信息{"success":true}	**/ 
public class NotifyInfo extends BasicInfo
{
	/**	无通知显示类型	**/
	public static final int SHOW_NONE = -1;		
	/**	角标通知显示类型   显示角标**/
	public static final int SHOW_BADGE = 1;		
	/**	返回按钮通知显示类型**/
	public static final int SHOW_BACK = 2000;
	/**	通知栏通知显示类型**/
	public static final int SHOW_NOTIFICATION = 2001;	
	/**	菜单通知显示类型**/
	public static final int SHOW_MENU = 2002;
	/**	对话框通知显示类型**/
	public static final int SHOW_DIALOG = 2003;
	/**	候选通知显示类型**/
	public static final int SHOW_SUPERSCRIPTE = 2004;
	/**	入口运营图标显示类型**/
	public static final int SHOW_OPERATION_ICON = 2005;
	/**	上屏悬浮窗口**/
	public static final int SHOW_TOOL_ICON = 2006;
	/**打开webview悬浮窗口**/
	public static final int SHOW_WEB_ICON = 2007;
	/**	键盘悬浮窗口**/
	public static final int SHOW_FLOAT_WINDOW = 2008;
	/**	流量定点悬浮窗口显示**/
	public static final int SHOW_FLOW_FIX_WINDOW = 2009;
	/**	流量活动悬浮窗口**/
	public static final int SHOW_FLOW_ACTIVITY_WINDOW = 2010;
	/**	应用内打开应用**/
	public static final int SHOW_INNER_APP_WINDOW = 2011;
	/**	应用内打开网页**/
	public static final int SHOW_INNER_BROWSER_PAGE = 2012;
	/**	输入法广告红包**/
	public static final int SHOW_AD_RED_PACKET = 2013;
	/**	设置页面悬浮窗显示**/
	public static final int SHOW_SETTING_FLOAT_WINDOW = 2018;
	/**	替换推荐位**/
	public static final int REPLACE_RECOMMEND = 2020;
	/**	替换游戏入口**/
	public static final int REPLACE_GAME = 2021;
	/**	替换单聊面板问候语**/
	public static final int SHOW_REPLACE_GREETINGS = 2022;
	/**	替换单聊面板图标**/
	public static final int REPLACE_MENU_ICON = 2034;
	
	/**	强制通知		**/
	public static final int STATIC_INSTALL =1;
	/**	弱提示通知		**/
	public static final int NOT_STATIC_INSTALL =0;
	/**	MMP消息		**/
	public static final int ACTION_OPEN_MMP = 3004;
	/**	激活皮肤通知		**/
	public static final int ACTION_OPEN_PASS = 3003;
	/**	打开皮肤通知		**/
	public static final int ACTION_OPEN_SKIN = 3002;
	/**	浏览器打开消息		**/
	public static final int ACTION_OPEN_BROWSER = 3001;
	/**	下载消息		**/
	public static final int ACTION_OPEN_DOWNLOAD = 3005;
	/**	多屏互动，关闭手机开启电脑		**/
	public static final int ACTION_CALL_OSSP = 3006;
	/**	多屏互动，删除消息		**/
	public static final int ACTION_DEL_MSG = 3012;
	/**	打开消息通道	**/
	public static final int ACTION_OPEN_CLIENT = 3009;
	/**	调用系统功能	**/
	public static final int ACTION_OPEN_SYSTEM = 3010;
	/**	打开凌犀功能	**/
	public static final int ACTION_OPEN_LINGXI = 3018;
	/**	打开表情搜索	**/
	public static final int ACTION_OPEN_EXPRESSION = 3020;
	/**	打开皮肤类别	**/
	public static final int ACTION_OPEN_SKIN_CATEGORY = 3019;
	/**	打开表情类别	**/
	public static final int ACTION_OPEN_EXP_CLASS = 3021;
	/**	打开表情详情	**/
	public static final int ACTION_OPEN_EXP_DETAIL = 3022;
	/**	打开皮肤详情	**/
	public static final int ACTION_OPEN_SKIN_DETAIL = 3023;
	/**	打开皮肤本地	**/
	public static final int ACTION_OPEN_SKIN_LOCAL = 3024;
	/**	打开皮肤排行	**/
	public static final int ACTION_OPEN_SKIN_RANK = 3025;
	/**	打开游戏首页	**/
	public static final int ACTION_OPEN_APP_HOME = 3026;
	/**	打开游戏详情	**/
	public static final int ACTION_OPEN_APP_GAME = 3027;
	/**	打开专辑详情	**/
	public static final int ACTION_OPEN_APP_ZHUANJI = 3028;
	/**	打开应用详情	**/
	public static final int ACTION_OPEN_APP_DETAIL = 3029;
	/**	打开插件首页	**/
	public static final int ACTION_OPEN_PLUGIN_HOME = 3031;
	/**	插件是否关闭	**/
	public static final int ACTION_STOP_PLUGIN = 3033;
	/**	插件是否升级	**/
	public static final int ACTION_BACK_UPDATE = 3034;
	/**	默认打开插件	**/
	public static final int ACTION_OPEN_PLUGIN_DEFAULT = 3036;
	/**	插件详情	**/
	public static final int ACTION_OPEN_PLUGIN_DETAIL = 3035;
	/**	静默安装支付接口	**/
	public static final int ACTION_OPEN_PAY = 3037;
	/**	获取bundle列表请求	**/
	public static final int ACTION_GET_BUNDLE = 3038;
	/**	表情主题	**/
	public static final int ACTION_OPEN_EXP_ZHUANTI = 3040;
	/**	表情图片详情	**/
	public static final int ACTION_OPEN_EXP_PICTURE = 3041;
	/**	皮肤唤醒社区	**/
	public static final int ACTION_WAKE_UP_APP = 3042;
	/**	打开商店字库	**/
	public static final int ACTION_OPEN_FONT_SHOP = 3043;
	/**	打开字库详情	**/
	public static final int ACTION_OPEN_FONT_DETAIL = 3044;
	/**	卸载bundle请求	**/
	public static final int ACTION_UNINSTALL_BUNDLE = 3045;
	/**	广告成交	**/
	public static final int ACTION_OPEN_MMP_REQUEST_AD = 3046;
	/**	单通自由利润广告弹窗	**/
	public static final int ACTION_OPEN_POPUP_MMP = 3047;
	/**	悬浮窗弹出上屏资源	**/
	public static final int ACTION_FLOAT_DOWNLOAD_RES = 3048;
	/**	更换单聊问候语	**/
	public static final int ACTION_OPEN_GREETINGS = 3049;
	/**	更换单聊背景	**/
	public static final int ACTION_OPEN_CHAT_BG_PANEL = 3050;
	/**	打开表态体验	**/
	public static final int ACTION_OPEN_BIUBIU_EXPERIENCE = 3051;
	/**	打开feed	**/
	public static final int ACTION_OPEN_MINI_PROGRAM = 3052;
	/**	打开掌门热词	**/
	public static final int ACTION_OPEN_HOTOWRD = 3053;
	/**	单通广告通知菜单下载	**/
	public static final int ACTION_MENU_DOWNLOAD = 3054;
	
	/**	返回下载返回数据给应用的KEY		**/
	public static final int ACTION_BACK_DOWNLOAD = 3013;
	
	/**	广告成交是否需要显示更新信息	**/
	public static final String ACTION_EXTRA_NEED_SHOW_UPDATE_INFO = "notify_action_extra_need_show_update_info";
	
	/**	控制消息	**/
	public static final int TYPE_CTRL_MSG = 1000;
	/**	NEW_PRODUCT提示消息		**/
	public static final int TYPE_NEW_PRODUCT = 1001;
	/**	NEW_SKIN提示消息		**/
	public static final int TYPE_NEW_SKIN = 1002;
	/**	NEW_PASS提示消息		**/
	public static final int TYPE_NEW_PASS = 1003;
	/**	NEW_PLUGIN提示消息		**/
	public static final int TYPE_NEW_PLUGIN = 1004;
	/**	FEEDBACK提示消息		**/
	public static final int TYPE_FEEDBACK = 1005;
	/**	NEW_VERSION提示消息   **/
	public static final int TYPE_NEW_VERSION = 1006;
	/**	NEW_VERSION 升级消息   **/
	public static final int TYPE_NEW_VERSION_UP = 1007;
	/**	内测测试消息   **/
	public static final int TYPE_INNER_TEST = 1008;
	/**	NEW_THEME提示消息		**/
	public static final int TYPE_NEW_THEME = 1009;
	
	/**
	 * Message type codes with no description; values such as 1010, 1013, 1024 and 1030 are skipped
	 * and have no constant in this class.
	 */
	public static final int TYPE_BUSINESS = 1011;
	public static final int TYPE_PERSIONAL_DICT = 1012;
	public static final int TYPE_NEW_SMS = 1014;
	public static final int TYPE_NEW_DICT = 1015;
	public static final int TYPE_SHARE = 1016;
	public static final int TYPE_HOTOWRD = 1017;
	public static final int TYPE_ENABLE_INPUTMETHOD = 1018;
	public static final int TYPE_DATA_COLLECT = 1019;
	public static final int TYPE_SUPERSCRIPTE = 1020;
	public static final int TYPE_EXP = 1021;
	public static final int TYPE_FLOW_SALE = 1022;
	public static final int TYPE_APP = 1023;
	public static final int TYPE_OPERATION_HOME = 1025;
	public static final int TYPE_FLOW_SALE_NEW = 1026;
	public static final int TYPE_RNN_ENGINE = 1027;
	public static final int TYPE_GET_BUNDLE = 1028;
	public static final int TYPE_BLACK_LIST = 1029;
	/**	字库消息	**/
	public static final int TYPE_FONT = 1031;
	/**	广告红包类型	**/
	public static final int TYPE_AD_RED_PACKET = 1032;
	/**	按键广告	**/
	public static final int TYPE_KEY_ANIM_AD = 1033;
	/**	自定义候选栏广告	**/
	public static final int TYPE_CUSTOM_CAND = 1034;
	/**	语音面板广告	**/
	public static final int TYPE_YUYIN_PANEL_AD = 1035;
	/**	悬浮窗菜单图标替换广告类型	**/
	public static final int TYPE_FLOAT_ACTION = 1036;
	/**	菜单图标替换广告类型	**/
	public static final int MENU_ICON_REPLACE = 1037;
	/**	菜单和悬浮窗图标替换广告类型	**/
	public static final int TYPE_REPLACE_MENU_AND_TOOL_ICON = 1038;
	/**	单聊背景	**/
	public static final int TYPE_CHAT_BG = 1039;
	/**	表态体验	**/
	public static final int TYPE_BIUBIU_TRY = 1040;
	/**	mini feed	**/
	public static final int TYPE_MINI_PROGRAM_NOTICE = 1041;
	/**	菜单大图推送	**/
	public static final int TYPE_MENU_BIG_IMAGE_NOTICE = 1042;
	/**	自定义菜单	**/
	public static final int TYPE_CUSTOM_MENU = 1043;
	/**	远程请求条件配置	**/
	public static final int TYPE_REQUEST_GET_CONFIG = 1044;

	/**
	 * Null until setSubItemList or addSubItem runs. The getter and setter hand the same list
	 * object in and out, so a caller that changes a list it passed in or received also changes
	 * this notice.
	 */
	protected ArrayList<NotifyItem> mSubItemList;
	
	/**
	 * 设置subitem
	 * @param list subitem
	 */
	public void setSubItemList(final ArrayList<NotifyItem> list)
	{
		// Keeps the caller's list object rather than a copy. Passing null clears the items, and
		// toString then leaves out the "messages" key.
		mSubItemList = list;
	}
	
	/**
	 * 添加subitem
	 * @param item item
	 */
	public void addSubItem(final NotifyItem item)
	{
		// Lazy creation lets a notice with no sub-items keep a null list, which toString and
		// getSubItemList both allow.
		if(mSubItemList == null)
		{
			mSubItemList = new ArrayList<NotifyItem>();
		}
		// Items are appended in call order; duplicates are neither checked nor removed.
		mSubItemList.add(item);
	}
	
	/**
	 * 获取subitem
	 * @return subitem
	 */
	public ArrayList<NotifyItem> getSubItemList()
	{
		// May return null when no list was ever set or added; callers must check before iterating.
		return mSubItemList;
	}
	
	/**
	 * Serialises the reply as JSON; for example, a successful notice with no sub-items gives
	 * {"success":true}.
	 */
	@Override
	public String toString()
	{
		JSONObject jo = new JSONObject();
		try
		{
			// "success" is written first, so it is present even if a later put fails.
			jo.put("success",mSuccessful);
			// The "messages" key is written only for a non-empty list. A null list and an empty
			// list produce the same output.
			if(mSubItemList != null && mSubItemList.size() > 0)
			{
				JSONArray messagesJa = new JSONArray();
				// Indexes run 0 to size-1 in order, so the array keeps the list order and has no
				// padded gaps.
				for(int i = 0; i < mSubItemList.size(); i++)
				{
					// Each sub-item serialises itself, so subclasses such as NoticeItem add their
					// own keys here.
					messagesJa.put(i, mSubItemList.get(i).toJsonObject());
				}
				jo.put("messages", messagesJa);
			}
		}
		catch(JSONException e)
		{
		    //Do nothing
		}
		// If a JSONException is thrown, the object is returned with whatever keys were added
		// before the failure.
		return jo.toString();
	}
	
    
}
