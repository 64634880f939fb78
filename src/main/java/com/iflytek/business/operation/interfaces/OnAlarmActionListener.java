package com.iflytek.business.operation.interfaces;

/**
 * 定时任务提交监听器
 * 
 * 
 */
public interface OnAlarmActionListener {

	// 提交日志完成
	public void onAlarmAction(String json);

	// 收取到 cancel 请求
	public void onCancelAlarm();

}
