package com.iflytek.inputmethod.plugin.interfaces;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 
 * 插件管理器接口.
 */
public interface PluginDisplay {

	/**
	 * 显示内容.
	 * 
	 * @param type 类型
	 * @param showModel
	 *            显示模式
	 * @param data 数据包
	 */
	void showContentView(int type, int showModel, Bundle data);

	/**
	 * 关闭窗口.
	 */
	void closeWindow();

	/**
	 * 更新内容视图.
	 * 
	 * @param view 视图
	 */
	void updateContentView(View view);

	/**
	 * 显示对话框.
	 * 
	 * @param select the select
	 */
	void showDialog(Dialog select);

	/**
	 * 开启新的Activity.
	 * 
	 * @param intent the intent
	 */
	void startActivity(Intent intent);
}
