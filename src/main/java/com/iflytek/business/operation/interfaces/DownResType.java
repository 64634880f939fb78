/*
 * Integer codes for the kinds of downloadable resource, plus three aitalk SO variants. The GET_
 * codes are not declared in numeric order, and 1, 10, 11 and 15 are left unused.
 */
package com.iflytek.business.operation.interfaces;

/**
 * 类型定义
 * 
 */

public interface DownResType {

	// 下载TTS
	public static final int GET_TTS = 0;
	// 下载笔迹补丁包地址
	public final static int GET_STROKE_URL = 2;
	// 更多皮肤接口
	public final static int GET_MORE_SKIN = 3;
	// more接口的点击词，更多类表接口
	public final static int GET_MORE_CLASSDICT = 5;
	// 6平台主题数据
	public final static int GET_THEME_CLASS = 6;
	// 7平台主题数据
	public final static int GET_THEME = 7;
	// 布局分类接口
	public final static int GET_LAYOUT_CLASS = 8;
	// 布局接口
	public final static int GET_LAYOUT = 9;
	// 获取热点
	public final static int GET_HOT_WORD = 4;
	public final static int GET_HOT_WORD_DETAILS = 14;
	// 高、中、低 aitalk so 文件
	public final static int TYPE_AITALK_HIGH_SO = 0;
	/**
	 * The TYPE_AITALK variants take 0 to 2, the same numbers as GET_TTS and GET_STROKE_URL, so the
	 * two sets must be read in separate contexts.
	 */
	public final static int TYPE_AITALK_NOR_SO = 1;
	public final static int TYPE_AITALK_LOW_SO = 2;
	// 获取Aitalk的SO文件
	public final static int GET_AITALK_SO = 13;
	// 插件接口
	public static final int GET_PLUGIN = 12;
	public static final int GET_EXPRESSION = 16;

}
