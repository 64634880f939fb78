package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.listener.OnPinyinCloudResultListener;

/**
 * Adds cloud pinyin requests on top of local keystroke decoding. Results and errors come back
 * through the listener passed to setOnPinyinCloudResultListener, not through return values.
 */
public interface KeystokeInput extends LocalKeystokeInput {

	/**
	 * 设置云拼音配置
	 * 
	 * @param name
	 *            配置名
	 * @param config
	 *            配置信息
	 * @param listener
	 *            实现{@link PinyinCloudCallback}接口的类，用于获取配置信息
	 */
	void setPinyinCloudConfig(String name, AppConfig config,
			PinyinCloudCallback listener);

	/**
	 * 设置云拼音结果监听类，用于响应云拼音结果
	 * 
	 * @param listener
	 *            云拼音结果监听类
	 */
	void setOnPinyinCloudResultListener(OnPinyinCloudResultListener listener);

	/**
	 * 发送云拼音请求
	 */
	void sendPinyinCloudKeys(String pinyin);

	/**
	 * 设置云拼音超时
	 * 
	 * @param millisec
	 *            超时时间(毫秒)
	 */
	void setPinyinCloudTimeout(int millisec);

	/**
	 * 取消云拼音请求
	 */
	void cancelPinyinCloudRequest();
}
