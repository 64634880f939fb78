/*
 * Type names for uploaded log files, one string constant per log kind.
 */
package com.iflytek.business.operation.entity.log;

/**
 * 上传日志文件类型
 * 
 *
 */
public class UplogFileType { 
	
	/**
	 * 崩溃日志类型
	 */
	public static final String CRASHLOG = "CrashLog";
	/**
	 * 引擎体验日志类型
	 */
	public static final String ENGINEXPERIENCELOG = "EnginExperienceLog";
	
	/**
	 * 输入日志类型
	 */
	public static final String INPUTLOG = "InputLog";
	
	/**
	 * 智能闪退日志类型
	 */
	public static final String SMARTCRASHLOG = "SmartCrashLog";
	
	public static final String SYMBOLLOG = "SymbolLog";
}
