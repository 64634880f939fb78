package com.iflytek.inputmethod.plugin.interfaces;

import android.content.Context;

import com.iflytek.inputmethod.plugin.entity.data.PluginResource;

/**
 * 
 * 引导插件基本接口.
 */
public interface IPlugin {

	/**
	 * 初始化UI.
	 * 
	 * @param context 上下文.
	 * @param resources 资源接口.
	 * @return 初始化成功返回true，否则false
	 */
	boolean init(Context context, PluginResource resources);

	/**
	 * 回收方法.
	 */
	void recycle();

	/**
	 * 获取输入法引导插件名称.
	 * @return 名称.
	 */
	String getName();

	/**
	 * 获取输入法引导插件ID.
	 * @return ID 
	 */
	String getId();
	
	/**
	 * 获取输入法引导插件Type.
	 * @return Type 
	 */
	int getType();
}
