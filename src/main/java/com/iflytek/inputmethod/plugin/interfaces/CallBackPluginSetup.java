package com.iflytek.inputmethod.plugin.interfaces;

/**
 * 
 * 一级菜单接口.
 * 
 */
public interface CallBackPluginSetup extends PluginSetup {
	/**
	 * 设置回调.
	 * @param pluginCallBack 回调接口
	 */
	void setPluginCallBack(PluginBaseCallBack pluginCallBack);
}
