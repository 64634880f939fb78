package com.iflytek.util;

/**
 * 对话框弹出进行选择之后的回调接口
 * 
 */
public interface DialogOnCheckListener {

	/**
	 * 对话框消失是调用
	 */
	void onDismiss();
	
	/**
	 * 对话框选择确认时调用
	 */
	void onCheck();
	
	/**
	 * 对话框选择取消时调用
	 */
	void onCancel();	
}
