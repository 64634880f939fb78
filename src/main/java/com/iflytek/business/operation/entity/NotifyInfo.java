/*
 * Holds a list of notification items along with integer codes in three ranges: notification types
 * in the 1000s, display types in the 2000s, and click actions in the 3000s. A string key is also
 * defined for an extra attached to a click action. The list starts null and only gains a value
 * through setSubItemList or the first addSubItem call. getSubItemList hands back the same list
 * object rather than a copy, so a caller that edits the returned list changes this object's
 * contents.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

/**
 * 通知信息
 */
public class NotifyInfo extends BasicInfo {
    /** 通知信息列表 */
    protected ArrayList<NotifyItem> mSubItemList;

    /** 通知类型新产品 */
    public static final int TYPE_NEW_PRODUCT = 1001;

    /** 通知类型新皮肤 */
    public static final int TYPE_NEW_SKIN = 1002;

    /** 通知类型新PASS */
    public static final int TYPE_NEW_PASS = 1003;

    /** 通知类型新插件 */
    public static final int TYPE_NEW_PLUGIN = 1004;

    /** 通知类型反馈 */
    public static final int TYPE_FEEDBACK = 1005;

    /** 通知类型新版本升级 */
    public static final int TYPE_NEW_VERSION = 1006;

    /** 通知类型新版本提升 */
    public static final int TYPE_NEW_VERSION_UP = 1007;

    /** 通知类型内测更新 */
    public static final int TYPE_INNER_TEST = 1008;

    /** 通知类型皮肤主题 */
    public static final int TYPE_NEW_THEME = 1009;

    /** 通知类型业务 */
    public static final int TYPE_BUSINESS = 1011;

    /** 通知类型短信 */
    public static final int TYPE_NEW_SMS = 1014;

    /** 通知类型词库 */
    public static final int TYPE_NEW_DICT = 1015;

    /** 通知类型分享引导 */
    public static final int TYPE_SHARE = 1016;

    /** 通知类型热词更新 */
    public static final int TYPE_HOTOWRD = 1017;

    /** 显示类型通知 */
    public static final int SHOW_NOTIFICATION = 2001;

    /** 显示类型菜单 */
    public static final int SHOW_MENU = 2002;

    /** 显示类型对话框 */
    public static final int SHOW_DIALOG = 2003;

    /** 显示类型角标 */
    public static final int SHOW_SUPERSCRIPTE = 2004;

    /** 显示类型icon */
    public static final int SHOW_ICON = 2005;

    /** 动作类型打开浏览器 */
    public static final int ACTION_OPEN_BROWSER = 3001;

    /** 动作类型打开皮肤主题商店 */
    public static final int ACTION_OPEN_SKIN = 3002;

    /** 动作类型打开PASS */
    public static final int ACTION_OPEN_PASS = 3003;

    /** 动作类型打开mmp */
    public static final int ACTION_OPEN_MMP = 3004;

    /** 动作类型打开下载列表 */
    public static final int ACTION_OPEN_DOWNLOAD = 3005;

    /** 动作类型调用OSSP */
    public static final int ACTION_CALL_OSSP = 3006;

    /** 动作类型打开客户端 */
    public static final int ACTION_OPEN_CLIENT = 3009;

    /** 动作类型打开系统设置 */
    public static final int ACTION_OPEN_SYSTEM = 3010;
    
    /** 点击动作是否需要展示升级信息 */
    public static final String ACTION_EXTRA_NEED_SHOW_UPDATE_INFO = "notify_action_extra_need_show_update_info";

    /**
     * 设置通知信息列表<br>
     * 
     * @param list
     * @return void
     */
    public void setSubItemList(ArrayList<NotifyItem> list) {
        // Stores the caller's list reference without copying it, so a later addSubItem appends to
        // that same list. Passing null resets the field, and the next add then creates a fresh
        // list.
        mSubItemList = list;
    }

    /**
     * 添加通知项<br>
     * 
     * @param item
     * @return void
     */
    public void addSubItem(NotifyItem item) {
        // The list is created lazily, so an info that has never received an item still returns
        // null from getSubItemList.
        if (null == mSubItemList)
            this.mSubItemList = new ArrayList<NotifyItem>();

        // Items are appended as given, in call order; null items and duplicates are both kept.
        mSubItemList.add(item);
    }

    /**
     * 获取通知列表<br>
     * 
     * @return ArrayList<NotifyItem>
     */
    public ArrayList<NotifyItem> getSubItemList() {
        // The result is null until a list is set or an item is added, so callers must check for
        // null before iterating.
        return mSubItemList;
    }
}
