package com.iflytek.inputmethod.plugin.interfaces;

import android.content.Context;
import android.os.Bundle;

/**
 * 
 * 启动引导插件接口.
 */
public interface CommonPlugin extends IPlugin {
	/**
	 * 隐藏窗口完全退出.
	 */
	public boolean exit();

	/**
	 * 启动插件.
	 * 
	 * @param context 上下文
	 * @param data 参数列表
	 */
	public Bundle launch(Context context, Bundle data);	
}
