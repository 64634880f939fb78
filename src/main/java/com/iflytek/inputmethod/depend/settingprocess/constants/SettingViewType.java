/*
 * Encodes each settings screen as an int whose hex digits form a hierarchy: the bits in 0xFF00
 * pick a main screen, 0x00F0 picks a tab inside it and 0x000F picks a child of that tab. For
 * example, 0x0711 is child 1 of tab 0x0710 under main type 0x0700. The static helpers mask a view
 * type to climb this hierarchy, or test whether it is one of the entry-style screens. Constants
 * whose low byte is 00 stand alone, while those that fill the lower digits belong to a tab.
 */
package com.iflytek.inputmethod.depend.settingprocess.constants;

public class SettingViewType
{
	
	/**
	 * 0xFFFFFFFF is -1 as a Java int. Masking it does not give 0: getMainType returns 0xFF00 and
	 * getTabParentType returns 0xFFF0, so compare against INVALID before masking.
	 */
	public static final int INVALID = 0xFFFFFFFF;
	public static final int SPLASH = 0x0300;
	/**
	 * 返回键类型view
	 */
	public static final String BACK_VIEW = "back_view";
	/**
	 * 类型掩码
	 */
	public static final int TYPE_MASK = 0xFF00;
	/**
	 * 子类型掩码
	 */
	public static final int SUB_TYPE_MASK = 0x00F0;
	/**
	 * 子类型掩码
	 */
	public static final int CHILD_TYPE_MASK = 0x000F;
	/**
	 * tab掩码，相同掩码部分为同一tab。
	 */
	public static final int TAB_FLAG = 0xFFF0;
	/********************* 入口控件定义入口view类型 ****************/
	public static final int WIZARD = 0x0200;
	/**
	 * ENTRY, WIZARD and NEWFEATURE use only the main-type byte, and isEntryView accepts all three.
	 */
	public static final int ENTRY = 0x0100;
	public static final int NEWFEATURE = 0x0400;
	
	/********************* tab view类型 ****************/
	public static final int SETTING_TAB = 0x0700;
	/**
	 * TAB_THEME adds tab digit 1 to SETTING_TAB, so getMainType(TAB_THEME) is 0x0700. The THEME_
	 * children below keep 0x071 in their upper digits, so getTabParentType maps each of them back
	 * to 0x0710.
	 */
	public static final int TAB_THEME = 0x0710;
	/**
	 * Tab皮肤下皮肤参数
	 */
	public static final int THEME_LOCAL = 0x0711;
	public static final int THEME_REC = 0x0712;
	public static final int THEME_CLASSIFY = 0x0714;
	public static final int THEME_RANK = 0x0713;
	
    /**
     * This is tab digit 2 under SETTING_TAB. TAB_USERCENTER 0x0730, TAB_APP 0x0740, TAB_DICT
     * 0x0750 and TAB_EXPRESSION 0x0760 continue the sequence, so a new tab needs the next free
     * second digit.
     */
    public static final int TAB_MORE_SETTING = 0x0720;
    
    /********************* 设置主界面 ****************/
    public static final int PREF_KEYBOARD_SETTING = 0x0A00;
    public static final int PREF_PERSONALIZE_SETTING = 0x5700;
    public static final int PREF_SETTING_LAYOUT = 0x0F00;
    public static final int PREF_HANDWRITE_SETTING = 0x0C00;
    public static final int PREF_SYS_SETTING = 0x0800;
    public static final int PREF_SPEECH_SETTING = 0x0B00;
    public static final int PREF_SPPECH_GRAY = 0x1400;
    public static final int PREF_INPUT_SETTING = 0x0900;
    public static final int PREF_FUZZY_PINYIN = 0x0E00;
    public static final int PREF_NOTIFICATION_SETTING = 0x0D00;
    public static final int PREF_ABOUT_SETTING = 0x5600;
    public static final int PREF_CUSTOM_CAND = 0x1000;
    public static final int PREF_TRAFFIC_STATISTICS = 0x1100;
    public static final int PREF_SPEECH_WORDUPLOAD = 0x1200;
    public static final int PREF_LANGUAGE_SETTING = 0x5D00;
    public static final int PREF_LANGUAGE_EDIT = 0x5E00;

    public static final int TAB_USERCENTER = 0x0730;
    
    /********************* 应用 ****************/
    public static final int TAB_APP = 0x0740;
	/**
	 * APP_REC 0x0741 has child digit 1, the same value as APP_CHILD_REC 0x0001 below, so
	 * getChildType(APP_REC) can be compared directly with the APP_CHILD_ codes.
	 */
	public static final int APP_REC = 0x0741;
	public static final int APP_GAME = 0x0742;
	public static final int APP_REQ = 0x0743;
	/**
	 * These children of APP_INDEPENDENT 0x2800 have no tab digit. getMainType(0x2801) gives
	 * 0x2800, and getTabParentType also gives 0x2800 rather than a tab constant.
	 */
	public static final int APP_IND_REC = 0x2801;
	public static final int APP_IND_GAME = 0x2802;

	// 应用及详情页
    public static final int APP_INDEPENDENT = 0x2800;
    public static final int APP_DETAIL = 0x1F00;
    public static final int APP_DETAIL_OLD = 0x5000;
    public static final int APP_DETAIL_PREVIEW = 0x4F00;
    
    public static final int APP_UPDATE_TAB_VIEW = 0x4C00;
    /**
     * APP_UPDATE_CHILD_LIST_VIEW 0x4C11 maps to tab 0x4C10 through getTabParentType and to main
     * type 0x4C00 through getMainType. The 0x4D group follows the same layout.
     */
    public static final int TAB_APP_UPDATE = 0x4C10;
    public static final int APP_UPDATE_CHILD_LIST_VIEW = 0x4C11;
    public static final int APP_UPDATE_CHILD_DWN_MGR_VIEW = 0x4C12;
    public static final int APP_UPDATE_REC_TAB_VIEW = 0x4D00;
    public static final int TAB_APP_UPDATE_REC = 0x4D10;
    public static final int APP_UPDATE_CHILD_REC = 0x4D11;
    public static final int APP_UPDATE_CHILD_GAME = 0x4D12;
	public static final int APP_LATEST_VIEW = 0x4E00;

    public static final int TAB_DICT = 0x0750;
	public static final int DICT_HOT = 0x0751;
	public static final int DICT_REC = 0x0752;
	public static final int DICT_LOCAL = 0x0753;
    public static final int TAB_EXPRESSION = 0x0760;
    public static final int TAB_EXPRESSION_CLASSIFY = 0x0761;
    public static final int TAB_EXPRESSION_RECOMMEND = 0x0762;
    public static final int TAB_EXPRESSION_PICTURE = 0x0763;
    public static final int TAB_EXPRESSION_MY = 0x0764;

    public static final int IME_OEM_DIALOG = 0x3800;
    
    public static final int PLUGIN_MGR = 0x2100;
    public static final int PLUGIN_PHONE_MGR = 0x2200;
    public static final int PLUGIN_ACTIVITY = 0x3100;
    public static final int PLUGIN_DETAIL_ACTIVITY = 0x3200;
    public static final int LINGXI_HANDLE_VIEW = 0x2900;
    
    public static final int SUGGEST_FIRST_CLASSIFY_VIEW = 0x1800;
    public static final int SUGGEST_SECOND_CLASSIFY_VIEW = 0x2F00;
    public static final int EXP_IMPORT = 0x2500;
    public static final int EXP_DETAIL = 0x1B00;
    
    public static final int EXP_CLASSIFY_DETAIL = 0x3300;
    public static final int HTML_VIEW = 0x1600;
    public static final int GUIDE_VIEW = 0x1500;
    public static final int THEME_DETAIL = 0x1D00;
    public static final int DOWNLOAD = 0x1E00;
    public static final int SKIN_TRY = 0x2300;
    public static final int PLUGIN_SPEECH = 0x1C00;
    public static final int ABOUT_SETTING = 0x1700;
    public static final int HCR_MODE_SHOW = 0x3400;
    public static final int LOCAL_EXP_PACKAGE_VIEW = 0x3500;
    public static final int LOCAL_EXP_PICTURE_MANAGER_VIEW = 0x3600;
    public static final int EXP_PACKAGE_MANAGER_VIEW = 0x3700;
    public static final int CUSTOM_SYMBOL = 0x2600;
    public static final int PERSONALIZATION_SPEECH_VIEW = 0x4100;
    
    public static final int ACCOUNT_VIEW = 0x4200;
    public static final int ACCOUNT_AUTO_BACKUP_VIEW = 0x4300;
    public static final int ACCOUNT_BACKUP_VIEW = 0x4400;
    public static final int ACCOUNT_RECOVER_VIEW = 0x4500;
    
    public static final int SKIN_UPDATE_INTERVAL_SETTING_VIEW = 0x3900;
    public static final int CLASSDICT_SUB_VIEW = 0x2C00;
    public static final int YUNYIN_NEWFEATURE = 0x4000;
    public static final int SKIN_SUBSCRIBE_SETTING = 0x5200;
    
    public static final int SKIN_SUBSCRIBE = 0x5100;
    public static final int FONT_SHOP_VIEW = 0x4700;
    public static final int FONT_DETAIL_VIEW = 0x4800;
    public static final int FONT_LOCAL_VIEW = 0x4900;
    public static final int NOTICE_CENTER = 0x4600;
    public static final int DYNAMIC_PERMISSION_REQUEST_VIEW = 0x4A00;
    
    public static final int PURCHASED_FONT_VIEW = 0x4B00;
    
    /**
     * These values are for comparing with getChildType results and are not full view types; read
     * as view types, their main type would be 0.
     */
    public static final int APP_CHILD_REC = 0x0001;
    public static final int APP_CHILD_GAME = 0x0002;
    public static final int APP_CHILD_REQ = 0x0003;

    public static final int THEME_CLASSIFY_DETAIL = 0x2000;
    
    public static final int APP_DOWNLOAD_PAGE = 0x5500;
    
    public static final int OPERATION_BACK_VIEW = 0x3000;
    
    public static final int INTEGRAL_CENTER = 0x5300;
    
    public static final int SEARCH_PAGE = 0x5400;
    
    public static final int OPERATION_NEW = 0x2A00;
    
    public static final int OPLUS_PLUGIN_SPEECH = 0x5800;
    public static final int OPLUS_COLOR_PICKER = 0x5900;

    public static final int SYS_IME_SETTING = 0x2B00;
    

    /**
     * Clears only the child digit. THEME_RANK 0x0713 gives TAB_THEME 0x0710, and a main-only type
     * such as PREF_SYS_SETTING 0x0800 returns itself.
     */
    public static int getTabParentType(int viewType)
	{
		return viewType&TAB_FLAG;
	}
	
	/**
	 * Keeps only the upper byte. TAB_APP_UPDATE_REC 0x4D10 gives APP_UPDATE_REC_TAB_VIEW 0x4D00.
	 */
	public static int getMainType(int viewType)
	{
		return viewType&TYPE_MASK;
	}
	
	/**
	 * Keeps only the lowest hex digit, so types with no child give 0.
	 */
	public static int getChildType(int viewType){
	    return viewType&CHILD_TYPE_MASK;
	}
	
	/**
	 * Requires an exact match with WIZARD. isEntryView also accepts WIZARD, as one of its six
	 * values.
	 */
	public static boolean isWizardView(int viewType){
	    return viewType == WIZARD;
	}
	
	/**
	 * The listed types are matched exactly, so a tab or child value built on one of them, such as
	 * 0x0101, returns false.
	 */
	public static boolean isEntryView(int viewType){
	    switch(viewType){
	    case ENTRY:
	    case NEWFEATURE:
	    case WIZARD:
	    case SPLASH:
	    case YUNYIN_NEWFEATURE:
	    case OPERATION_NEW:
	        return true;
	    default:
	        return false;
	    }
	}
}
