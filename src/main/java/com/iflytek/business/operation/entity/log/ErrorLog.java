/*
 * Records one error event on top of IFlyLog: a code, detail text, an error time, a session mode,
 * an engine type and an MSC session ID. toString writes them as "key:value" pairs after the base
 * createtime pair. reverseString restores only action, error code and detail text from such a
 * line. reset clears code, details and error time but leaves session mode, engine type and session
 * ID as they were.
 */
package com.iflytek.business.operation.entity.log;

import com.iflytek.logcollection.LogUtils;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 错误日志
 * 
 */
public class ErrorLog extends IFlyLog implements Serializable {

	private int errorCode;
	private String errorDetails; // 错误详情
	private long errorTime; // 错误发生时间
	private int sessMode; // 会话模式
	private int engineType; // 引擎类型
	private String mscSid;

	/**
	 * 改变ErrorTime事件
	 */
	public void setErrorTime() {
		errorTime = System.currentTimeMillis();
	}

	/**
	 * 改变ErrorTime事件
	 * 
	 * @param errorTime 错误时间点
	 */
	public void setErrorTime(long errorTime) {
		this.errorTime = errorTime;
	}

	/**
	 * 获取ErrorTime事件
	 * 
	 * @return long 错误时间点
	 */
	public long getErrorTime() {
		// An unset time of 0 falls back to the creation time and is stored, so later calls return
		// that same value.
		if (errorTime == 0) {
			errorTime = mCreateTime;
		}
		return errorTime;
	}

	/**
	 * 设置错误码
	 * 
	 * @param errorCode 错误码
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * 获取错误码
	 * 
	 * @return String 错误码
	 */
	public String getErrorCode() {

		// The int is returned as text; an unset code gives "0".
		return String.valueOf(errorCode);
	}

	/**
	 * 设置描述
	 * 
	 * @param details 描述
	 */
	public void setErrorDetails(String details) {
		this.errorDetails = details;

	}

	/**
	 * 获取描述
	 * 
	 * @return String 描述
	 */
	public String getErrorDetails() {
		return errorDetails;
	}

	public void setMscSid(String sid){
		mscSid = sid;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(super.toString());
		builder.append("action");
		builder.append(":");
		builder.append(getAction());
		builder.append(";");
		builder.append("errortime");
		builder.append(":");
		// The error time uses the base "yyyy-MM-dd HH:mm:ss" pattern, without the fraction that
		// createtime carries.
		builder.append(getFormatTime(getErrorTime()));
		builder.append(";");
		builder.append("errorcode");
		builder.append(":");
		builder.append(getErrorCode());
		builder.append(";");
		builder.append("errormsg");
		builder.append(":");
		// Only errormsg passes through LogUtils.patternFilter. The other values are written as
		// they are.
		builder.append(LogUtils.patternFilter(errorDetails));
		builder.append(";");
		builder.append("sessmode");
		builder.append(":");
		builder.append(sessMode);
		builder.append(";");
		builder.append("enginetype");
		builder.append(":");
		builder.append(engineType);
		builder.append(";");
		builder.append("mscsid");
		builder.append(":");
		// mscsid is the last pair and has no trailing ';'. A null ID is written as "null".
		builder.append(mscSid);

		return builder.toString();

	}

	@Override
	public TreeMap<String, String> reverseString(String log) {
		TreeMap<String, String> result = super.reverseString(log);

		if (result != null && !result.isEmpty()) {
			mAction = result.get("action");
			// A missing or non-numeric "errorcode" makes Integer.valueOf throw
			// NumberFormatException. errortime, sessmode, enginetype and mscsid are not read back.
			errorCode = Integer.valueOf(result.get("errorcode"));
			errorDetails = result.get("errormsg");
		}
		return result;
	}

	@Override
	public void setAction(String action) {
		this.mAction = action;
	}

	@Override
	public String getAction() {
		return mAction;
	}

	public void setSessMode(int mode) {
		sessMode = mode;
	}

	public int getSessMode() {
		return sessMode;
	}
	
	@Override
	public void reset() {
		super.reset();
		errorCode = 0;
		errorDetails = null;
		errorTime = 0;
	}

	public int getEngineType() {
		return engineType;
	}

	public void setEngineType(int type) {
		this.engineType = type;
	}
}
