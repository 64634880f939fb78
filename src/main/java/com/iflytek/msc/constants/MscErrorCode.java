/*
 * Integer error codes for speech recognition, grouped by range: 8000xx for recognition results,
 * 801xxx for local recognizer, data and network failures, 8021xx for speech command failures, and
 * 101xx/102xx for the MSC engine. The two string prefixes let a caller sort a code by its leading
 * digits rather than by exact value.
 */
package com.iflytek.msc.constants;

public class MscErrorCode {

	public static final int GET_RESULT_TIMEOUT = 800004;// 获取识别结果超时
	public static final int NO_RESULT = 800003;// 识别无结果
	public static final int SID_NOT_EXIST = 800002;// sid 不存在
	
	//其他相关错误
	public static final int VAD_ERROR_NO_DATA = 801010;  //VAD检测到无有效录音数据
	public static final int ASRRECOGNIZER_IS_NULL = 801005;// 语音识别器为空
	public static final int ADD_MESSAGE_FAILE=801006;//数据送入出错
	public static final int REACH_MAX_CACHE = 801101; //梳理线程中数据缓存过多
	public static final int ASRRECOGNIZER_STATES_WRONG = 801007; //语音识别器 状态错误
	public static final int MESSAGE_PROCESS_NULL = 801008; //没有语音数据处理线程了
	public static final int NETWORK_NOT_AVAILABLE = 801009;
	public static final int OTHER_TYPE_ERROR = 801999;// 其他错误
	
	public static final int SPEECH_COMMAND_ERROR_KEYWORD = 802100;//关键词命令词错误
	public static final int SPEECH_COMMAND_ERROR_ON_AIUI = 802101;//AIUI错误
	public static final int SPEECH_COMMAND_ERROR_ON_SERVER1 = 802102;//服务器错误
	public static final int SPEECH_COMMAND_ERROR_ON_SERVER2 = 802103;//服务器错误
	public static final int SPEECH_COMMAND_ERROR_ON_SERVER3 = 802104;//服务器错误
	public static final int SPEECH_COMMAND_ERROR_ON_SERVER4 = 802105;//服务器错误
	public static final int SPEECH_COMMAND_ERROR_ON_SERVER5 = 802106;//服务器错误
	
	
	// MSC相关
	public static final int MSP_ERROR_NOT_INIT = 10111;// 未初始化
	public static final int MSP_ERROR_NO_DATA = 10118;// 没有可以写入的数据，或者已经拈取全部数据
	public static final int MSP_ERROR_TIMEOUT = 10114;// 超时，比如收不到数据，读不到数据
	/**
	 * For example, 10212 starts with the network prefix "102", so a prefix check files it as a
	 * network error.
	 */
	public static final int MSP_ERROR_NET_CONNECTCLOSE = 10212;// 当前网络连接断开。比如网络断开/被清退

	/**
	 * These are compared against the decimal text of a code, so they match any code whose first
	 * three digits are 102 or 103, whatever its length.
	 */
	public static final String NETWORK_ERROE_CODE_PRE = "102";// 网络/连接相关
	public static final String SERVER_ERROE_CODE_PRE = "103";// 服务端相关
}
