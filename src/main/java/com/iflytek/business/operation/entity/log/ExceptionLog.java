/*
 * Records an uncaught exception's text together with an OS ID and a user-agent string. toString
 * appends osid, ua and errormsg pairs after IFlyLog's output. reverseString reads those same three
 * keys back from a parsed line.
 */
package com.iflytek.business.operation.entity.log;

import java.util.TreeMap;

/**
 * 异常日志
 * 
 *
 */
public class ExceptionLog extends IFlyLog {
	public final static String EXCEPTION_FILE = "/sdcard/FlyIMEUncaughtException.log";
	// 异常详情
	private String exception;
	// 操作系统ID
	private String osid;
	// 特征串
	private String userAgent;
	
	public ExceptionLog() {}
	
	public ExceptionLog(String exp) {
		this.exception = exp;
	}
	
	/**
	 * @return Returns the exception.
	 */
	public String getException() {
		return exception;
	}

	/**
	 * @return Returns the osid.
	 */
	public String getOSID() {
		return osid;
	}

	/**
	 * @param osid
	 *            The osid to set.
	 */
	public void setOSID(String osid) {
		this.osid = osid;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	/**
	 * @param exception
	 *            The exception to set.
	 */
	public void setException(String exception) {
		this.exception = exception;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(super.toString());
		builder.append("osid");
		builder.append(":");
		builder.append(osid);
		builder.append(";");
		
		builder.append("ua");
		builder.append(":");
		builder.append(userAgent);
		builder.append(";");
		
		builder.append("errormsg");
		builder.append(":");
		// errormsg comes last with no trailing ';'. Exception text that contains ';' is cut at
		// that point when reverseString splits the line.
		builder.append(exception);
		
		return builder.toString();
	}

	@Override
	public TreeMap<String, String> reverseString(String log) {
		TreeMap<String, String> result = super.reverseString(log);
		
		if (result != null && !result.isEmpty()) {
			// Keys missing from the line set their fields to null, which overwrites earlier
			// values.
			osid = result.get("osid");
			userAgent = result.get("ua");
			exception = result.get("errormsg");
		}
		return result;
	}
}
