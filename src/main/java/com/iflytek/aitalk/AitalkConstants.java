/*
 * Integer codes and file names shared by the grammar engine code: engine type ids, lexicon file
 * names, message ids, parameter ids with their values, result status flags and error codes. The
 * class has only static final fields and no behavior.
 */
package com.iflytek.aitalk;

/**
 * 语法引擎常量定义.
 */
public class AitalkConstants {
	/** 作为组词分析引擎 */
	public final static int TYPE_HOTWORD = 2;
	
	/** 作为 ASR5.0引擎 */
	public final static int TYPE_AITALK5 = 4;
	/**
	 * Engine type ids continue after TYPE_AITALK5 as 5 and 6, and TYPE_HOTWORD is 2, so no
	 * constant here uses 3.
	 */
	public final static int TYPE_AITALK5_2 = 5;
	public final static int TYPE_AITALK5_3 = 6;
	public final static int VER_AITALK_5_3_HOTWORD_SUBVER = 0x00000002;
	public final static String LEXICON_HOTWORD = "hotword.irf";
	public final static String LEXICON_SMS = "sms.irf";
	/**
	 * Both lexicon names in one comma-separated string, with sms.irf before hotword.irf.
	 */
	public final static String LEXICON_HOTWORD_SMS = "sms.irf,hotword.irf";
	
	/** 开始录音 */
	public final static int MSG_START_RECORD = 0x00000310;
	
	/** 结束录音 */
	public final static int MSG_STOP_RECORD = 0x00000311;
	
	/** VAD检测出有语音 */
	public final static int MSG_SPEECH_START = 0x00000401;
	
	/** VAD检测出没有语音 */
	public final static int MSG_SPEECH_END = 0x00000402;
	
	/** 排空剩余录音buffer */
	public final static int MSG_SPEECH_FLUSH_END = 0x00000403;
	
	/** 启动录音超时 */
	public final static int MSG_RESPONSE_TIMEOUT = 0x00000410;
	
	/** 发生VAD超时 */
	public final static int MSG_SPEECH_TIMEOUT = 0x00000411;
	
	/** 用户停止录音 */
	public final static int MSG_END_BY_USER = 0x00000412;
	
	/** 暂停识别 */
	public final static int MSG_SPEECH_NO_DETECT = 0x0000040f;
	
	/** 识别到快速结果 */
	public final static int MSG_HAVE_QUICK_RESULT = 0x00000503;
	
	/** 识别到结果 */
	public final static int MSG_HAVE_RESULT = 0x00000500;
	
	/** 识别结束 */
	public final static int MSG_RESULT_END = 0x00000502;
	
	/** 引擎状态变化 */
	public final static int MSG_ENGINE_STATE = 0x00000605;
	
	/** 拒识阈值 */
	public final static int PARAM_SENSITIVITY = 1;
	
	/** 录音启动超时 */
	public final static int PARAM_RESPONSETIMEOUT = 2;
	
	/** VAD有效语音超时 */
	public final static int PARAM_SPEECHTIMEOUT = 3;
	
	/** notify当前语音能量 */
	public final static int PARAM_SPEECHNOTIFY = 4;
	
	/** 录音仅写入文件存档 */
	public final static int PARAM_AUDIODISCARD = 5;
	
	/** 是否使用VAD */
	public final static int PARAM_ENHANCEVAD = 6;
	
	/** ES引擎参数设置 */
	public final static int ES_PARAM_SHORTPAUSE = 108;
	/**
	 * ES parameter ids run on from ES_PARAM_SHORTPAUSE, 108 to 112, apart from the plain PARAM_
	 * ids 1 to 6.
	 */
	public final static int ES_PARAM_PROGRESSIVE = 109;
	public final static int ES_PARAM_SPEECHEND = 110;
	public final static int ES_PARAM_SHORTPAUSE_END = 111;
	public final static int ES_PARAM_SENTENCE_END = 112;
	/**
	 * Values for ES_PARAM_SENTENCE_END; only 0 and 2 have constants here, and 1 has none.
	 */
	public final static int VALUE_ES_SENTENCE_END_NOTHING = 0;
	public final static int VALUE_ES_SENTENCE_END_FULL_STOP = 2;		//满足结尾句号的条件才完成本次识别
	
	/** ES声学模型类型 */
	public final static int ES_ACMODEL_CN_9M = 0;
	/**
	 * Acoustic model type codes run 0 to 3, counting ES_ACMODEL_CN_9M above.
	 */
	public final static int ES_ACMODEL_CANT_9M = 1;
	public final static int ES_ACMODEL_CN_2M = 2;
	public final static int ES_ACMODEL_CANT_2M = 3;
	
	/** ES fe库模式 */
	public static final int PARAM_ES_INPUT = 15;
	/**
	 * The two values PARAM_ES_INPUT takes: 0 for wave input and 1 for feature input.
	 */
	public static final int VALUE_ES_INPUT_WAV = 0;
	public static final int VALUE_ES_INPUT_FEATURE = 1;
	
	public static final int PARAM_ES_PITCH = 16;
	
	/** GS模式 */
	public static final int PARAM_GS = 10;
	/**
	 * Only an on value is defined for PARAM_GS.
	 */
	public static final int VALUE_GS_ON = 1;
	
	public final static int AITALK_ERROR_ALREADY_STARTED = 31;
	
	/**
	 * The four modes cover every pairing of progressive or not with pause or not: 0 both, 1
	 * progressive only, 2 pause only, 3 neither.
	 */
	public final static int RECO_MODE_PROGRESSIVE_AND_PAUSE = 0;
	public final static int RECO_MODE_PROGRESSIVE_AND_NOPAUSE = 1;
	public final static int RECO_MODE_NOPROGRESSIVE_AND_PAUSE = 2;
	public final static int RECO_MODE_NOPROGRESSIVE_AND_NOPAUSE = 3;
	
	/** 拒识阈值 */
	public final static int REFUSE_CONFIDENCE = 0;
	
	/** 音频队列满 */
	public final static int AITALK_ERROR_BUF_FULL = 4;
	
	/** 资源未找到 */
	public final static int AITALK_ERROR_NOT_FOUND = 9;
	
	/** 返回快速识别未达到的标示 */
	public final static int RESULT_STATUS_QUICK	= 0;
	
	/** 返回静音切分句标示 */
	public final static int RESULT_STATUS_PAUSE = 1; 
	
	/** 返回本句结束标示 */
	public final static int RESULT_STATUS_END = 2;
	
	/** 资源未更新 */
	public final static int AITALK_ERROR_GRAMMAR_NOT_UPDATE = 28;
	
	/** 已启动 */
	public final static int AITALK_ERROR_STARTED= 29;
	
	/** 已停止 */
	public final static int AITALK_ERROR_STOPPED = 30;
	
}
