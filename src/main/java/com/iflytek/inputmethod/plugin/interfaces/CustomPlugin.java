package com.iflytek.inputmethod.plugin.interfaces;

/**
 * 
 * 引导菜单接口.
 */
public interface CustomPlugin extends IPlugin {

	/**
	 * 获取一级菜单.
	 * @return 一级菜单接口
	 */
	PluginSetup getSetupWindow();

}
