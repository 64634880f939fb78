package com.iflytek.aitalk;

/**
 * 语法引擎错误码.
 */
public interface AitalkError {
	/** 语法引擎内部错误 */
	public final static int ERROR_AITALK = 0x000C350E;
	
	/** 语法引擎繁忙 */
	public final static int ERROR_AITALK_BUSY = 0x000C350B;
	
	/** 语法引擎资源缺失 */
	public final static int ERROR_AITALK_RES = 0x000C3510;
	
	/** 语法引擎超时 */
	public final static int ERROR_AITALK_TIMEOUT = 0x000C3511;
}
