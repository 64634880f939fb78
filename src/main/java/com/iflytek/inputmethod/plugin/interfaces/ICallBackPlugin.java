package com.iflytek.inputmethod.plugin.interfaces;

/**
 * 
 * 引导菜单接口.
 */
public interface ICallBackPlugin extends CustomPlugin {

	/**
	 * 获取二级菜单.
	 * @param index 类型
	 * @return 二级菜单接口
	 */
	PluginSetup getSetupWindow(int index);
	
	/**
	 * 设置回调.
	 * @param pluginCallBack 回调接口
	 */
	public void setPluginCallBack(PluginBaseCallBack pluginCallBack);

}
