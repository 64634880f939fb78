package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.listener.OnPinyinCloudResultListener;

/**
 * Handles cloud pinyin requests. Call setConfig and setOnPinyinCloudResultListener before send.
 * cancel stops a pending request. release frees the processor's resources.
 */
public interface PinyinCloudProcessor {
	/**
	 * 设置云拼音参数
	 * @param name 配置文件名字
	 * @param config 本地配置类
	 * @param listener 附加信息获取监听类( 具体使用见{@link PinyinCloudCallback}接口)
	 */
	void setConfig(String name, AppConfig config, PinyinCloudCallback listener);

	/**
	 * 设置云拼音结果获取监听类
	 * @param listener 云拼音结果获取监听类
	 */
	void setOnPinyinCloudResultListener(OnPinyinCloudResultListener listener);

	/**
	 * 发送云拼音请求
	 * @param key 按键
	 * @param context 上下文
	 * @param language 语言
	 */
	void send(char key, String context, String language);

	/**
	 * 取消云拼音请求
	 */
	void cancel();

	/**
	 * 设置起止索引
	 * @param begIndex 起始索引
	 * @param endIndex 结束索引
	 */
	void setParam(int begIndex, int endIndex);

	/**
	 * 释放资源
	 */
	void release();
}
