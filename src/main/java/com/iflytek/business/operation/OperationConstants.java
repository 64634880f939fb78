/*
 * Builds the content-type value multipart/mixed;boundary="..." with a fixed quoted boundary and no
 * spaces, as a new string on each call.
 */
package com.iflytek.business.operation;

/**
 * 
 * 更新业务静态常量类
 */
public class OperationConstants {

	public static final String getSectionContentType(){
		StringBuilder builder = new StringBuilder() ;
		builder.append("multipart/mixed") ;
		builder.append(";") ;
		builder.append("boundary") ;
		builder.append("=") ;
		builder.append("\"") ;
		builder.append("=====example_ossp2.0_blc1.0_nextpart=====") ;
		builder.append("\"") ;
		return builder.toString() ;
	}
	
}
