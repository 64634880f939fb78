/*
 * Holds the recognizer's error codes. Codes in the 800000 and 801000 ranges come from this layer
 * itself, such as NETWORK_NOT_AVAILABLE set when offline. The 10xxx values are compared with the
 * native session errorcode, for example MSP_ERROR_NOT_INIT, which triggers one re-login in
 * sessionBegin.
 */
package com.iflytek.business.speech.msc.impl;

public class MscErrorCode {
	/**
	 * 等待超时
	 */
	public static final int GET_RESULT_TIMEOUT = 800004;
	/**
	 * sid不存在
	 */
	public static final int SID_NOT_EXIST  = 800002;
	/**
	 * 无识别结果
	 */
    public static final int NO_RESULT  = 800003;
	/**
	 * 识别器为空
	 */
	public static final int ASRRECOGNIZER_IS_NULL  = 801005;
	/**
	 * 消息增加失败
	 */
	public static final int ADD_MESSAGE_FAILE  = 801006;
	/**
	 * 识别器 状态错误
	 */
	public static final int ASRRECOGNIZER_STATES_WRONG = 801007;
	/**
	 * 消息处理线程为空
	 */
	public static final int MESSAGE_PROCESS_NULL  = 801008;
	/**
	 * 网络不可用
	 */
	public static final int NETWORK_NOT_AVAILABLE  = 801009;
	/**
	 * vad 没有截取到音频
	 */
	public static final int VAD_ERROR_NO_DATA  = 801010;
	/**
	 * 未定义错误
	 */
	public static final int OTHER_TYPE_ERROR = 801999;
	
	public static final int MSP_ERROR_TIMEOUT = 10114;             // 超时
	
	/**
	 * These two prefixes are String values, unlike the int codes around them.
	 */
	public static final String NETWORK_ERROE_CODE_PRE = "102";
	public static final String SERVER_ERROE_CODE_PRE = "103";
	
	/**
	 * 未初始化
	 */
	public static final int MSP_ERROR_NOT_INIT = 10111;
	
	public static final int MSP_ERROR_NET_CONNECTCLOSE = 10212;       // 网络连接异常断开
	
	public static final int MSP_ERROR_NO_DATA = 10118;    // 没有音频数据
}
