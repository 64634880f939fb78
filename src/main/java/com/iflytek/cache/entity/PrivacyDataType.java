/*
 * Integer codes for the kinds of privacy-related data, from contact import and upload to input
 * logs. The values run from 1 to 6 without gaps.
 */
package com.iflytek.cache.entity;

public class PrivacyDataType {
	
	/**本地导入联系人**/
	public static final int LOCAL_IMPORT_CONTACT=1;
	
	/**上传联系人**/
	public static final int MSP_UPLOAD_CONTACT=2;
	
	/**上传用户自定义词**/
	public static final int MSP_UPLOAD_USERWORD=3;
	
	/**文本框收集日志**/
	public static final int TEXT_INPUT_LOG = 4;
	
	/**语音输入收集日志**/
	public static final int SPEECH_INPUT_LOG = 5;
	
	/**拼音/笔画输入收集日志**/
	public static final int PINYIN_INPUT_LOG = 6;
	

}
