package com.iflytek.inputmethod.newui.view.display;

/**
 * 输入状态 
 */
public enum PadHcrStateManagement$PadInputState {

	/**
	 * 空闲状态
	 */
	Idle,
	
	/**
	 * 手写状态
	 */
	HcrInput,
	
	/**
	 * 拼音输入状态
	 */
	PinyinInput

}
