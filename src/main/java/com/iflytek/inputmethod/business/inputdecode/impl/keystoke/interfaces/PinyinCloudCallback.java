package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces;

import com.iflytek.http.interfaces.HttpContext;

/**
 * 网络动态设置等相关回调接口
 */
public interface PinyinCloudCallback {
	/**
	 * 根据缓存、网络环境、配置等情况判断是否可以请求云拼音
	 * @return 是否可以发送云端流程
	 */
	boolean canUsePinyinCloud();

	/**
	 * http上下文数据结构
	 * @return http上下文数据结构
	 */
	HttpContext getHttpContext();

	/**
	 * 获取网络状态
	 * @return 网络状态
	 */
	int getNetworkState();

	/**
	 * 得到本地云拼音的配置实体的开关状态
	 * @return 是否可以发送云端流程
	 */
	int getPinyinCloudSettings();

}
