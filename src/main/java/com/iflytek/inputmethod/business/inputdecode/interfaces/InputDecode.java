package com.iflytek.inputmethod.business.inputdecode.interfaces;

import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AsrInput;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces.HcrInput;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeInput;

/**
 * {@link InputDecode} 定义输入解码模块
 * <p>
 * 目标是{@link KeystokeInput}，{@link HcrInput}，{@link AsrInput}各输入方法到各引擎的调用，
 * 以及向系统输入法暴露这些输入方法来等待用户输入
 * <p>
 * 同时需要使用者为这三者提供一些与业务相关的回调
 * <p>
 * 输入引擎的使用按照下列流程
 * 
 * <pre>
 *  createInput --&gt;  initialize --&gt; getXXXInput --&gt; release
 * </pre>
 * 
 * 其和IflyIME
 * 的生命周期大体对应,在onCreateInput后调用initialize,在onDestroy前调用release.
 * </p>
 * 
 * @see InputCallback
 * @see InputDecodeListener
 */
public interface InputDecode {
	/**
	 * 初始化输入模块的配置。
	 */
	void initialize();

	/**
	 * 释放输入资源
	 */
	void release();

	/**
	 * Lets callers check where they are in the lifecycle in the type comment. The getXXXInput
	 * calls belong after initialize and before release.
	 */
	boolean isInitialized();

	/**
	 * 获取引擎按键输入接口
	 * 
	 * @return 引擎按键输入接口
	 */
	KeystokeInput getKeystokeInput();

	/**
	 * 获取引擎手写输入接口
	 * 
	 * @return 引擎手写输入接口
	 */
	HcrInput getHcrInput();

	/**
	 * 获取引擎语音输入接口
	 * 
	 * @return 引擎语音输入接口
	 */
	AsrInput getAsrInput();
}
