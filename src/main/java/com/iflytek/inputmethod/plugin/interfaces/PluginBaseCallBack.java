package com.iflytek.inputmethod.plugin.interfaces;

import android.os.Bundle;

import com.iflytek.inputmethod.plugin.listener.OnBasePluginListener;

/**
 * 
 * 回调接口.
 */
public interface PluginBaseCallBack {
	/**
	 * 加载ime数据.
	 * @param listener 监听器
	 */
	public  void loadImeData(OnBasePluginListener listener);

	/**
	 * 释放资源.
	 */
	public void release();
	/**
	 * 获取参数.
	 * @return 参数包
	 */
	public Bundle getBundle();

}
