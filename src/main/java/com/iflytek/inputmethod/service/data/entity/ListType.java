/*
 * Integer codes for kinds of keyboard list or area. Values are not in declaration order, as
 * TYPE_VIP_SPEECH_AREA is 17 yet declared after 18 and 20, and they cover 0 to 20 except 9, so a
 * new code must be checked against every existing one for clashes.
 */
package com.iflytek.inputmethod.service.data.entity;

public class ListType {
	public final static int TYPE_NORMAL = 0;
	public final static int TYPE_CUSTOM = 1;
	public final static int TYPE_FIXED_KEY = 2;
	public final static int TYPE_CANDIDATE = 3;
	public final static int TYPE_CANDIDATE_KEYBOARD = 4;
	public final static int TYPE_COMBINATION = 5;
	public final static int TYPE_EMOTICON_CAND = 6;
	public final static int TYPE_EMOTICON_KEYBOARD = 7;
	public final static int TYPE_SPEECH_AREA = 8;
	public final static int TYPE_SPEECH_DOUTU_CLOSE_AREA = 18;
	public final static int TYPE_CIRCLE_NAVIGATION_AREA = 20;
	public final static int TYPE_VIP_SPEECH_AREA = 17;
	//语音命令区
	public final static int TYPE_SPEECH_COMMAND_AREA = 19;
	//符号中标题
	public final static int TYPE_SYMBOL_TITLE = 10;
	//符号数据区
	public final static int TYPE_SYMBOL_CONTENT = 11;
	//硬键盘符号区域
	public final static int TYPE_HKB_SYMBOL_AREA = 12;
	//硬键盘候选区域
	public final static int TYPE_HKB_CANDIDATE_AREA = 13;
    // 字母数字切换区域
    public final static int TYPE_AB_NUMBER_AREA = 14;
	//菜单面板
	public final static int TYPE_MENU_PANEL_AREA = 15;
	//输入法切换面板
	public final static int TYPE_SWITCH_PANEL_AREA = 16;
}
