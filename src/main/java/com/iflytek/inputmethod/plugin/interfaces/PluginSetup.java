package com.iflytek.inputmethod.plugin.interfaces;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 
 * 一级菜单ui接口.
 */
public interface PluginSetup
{

	/**
	 * 退出方法.
	 */
	void exit();

	/**
	 * 设置窗口是否登陆.
	 * 
	 * @param status
	 *            the new window status
	 */
	void setWindowStatus(boolean status);

	/**
	 *  初始化设置菜单UI.
	 * @param context 上下文
	 * @param manager 管理接口
	 * @param data 参数数据包
	 * @param keyType 显示参数
	 * @return 设置菜单的视图
	 */	
	View initView(Context context, PluginDisplay manager,Bundle data, int keyType);

	/**
	 * 判断菜单是否已经存在调用返回
	 * @param showType 键类型
	 * @return 显示类型
	 */
	int getViewShowState(int showType);

}
