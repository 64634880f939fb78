/*
 * Integer codes naming the kind of log being handled. The values 0 through 12 are consecutive and
 * each is used once, while USER_EXP_LOG stands apart at 255.
 */
package com.iflytek.business.operation.interfaces;

/**
 * 类型定义
 * 
 */

public interface LogType {

	// 使用日志
	public static final int USE_LOG = 0;
	// 操作日志
	public static final int OP_LOG = 1;
	// 错误日志
	public static final int ERR_LOG = 2;
	// 统计日志
	public static final int STAT_LOG = 3;
	// CRASH日志
	public static final int CRASH_LOG = 4;

	public static final int ASR_ERR_LOG = 5;
	// 用户体验提升日志
	public static final int IMPROVE_UE_LOG = 6;
	// 特殊符号统计
	public static final int SYMBOL_LOG = 7;
	// 详细版本号下载日志统计
	public static final int DOWNLOAD_APP_LOG = 8;
	// 最新用户体验点日志
	public static final int IMPROVE_UEA_LOG = 9;
	// 拼音log上传
	public static final int PINYIN_LOG = 10;
	public static final int NOTICE_LOG = 11;
	// User input log
	public static final int INPUT_LOG = 12;

	// 用户体验改进计划日志类型
	public static final int USER_EXP_LOG = 255;
}
