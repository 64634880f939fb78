package com.iflytek.inputmethod.blc.constants;

/**
 * Separators and content types for building multipart bodies and URLs.
 */
public class OperationConstants {
	public static final String EQUIL_STRING = "=";
	public static final String ENTER = "\r\n";
	public static final String TAG_START_END = "--";
	/**
	 * Multipart boundary. Part delimiters are formed from TAG_START_END plus this value, so it
	 * must not appear inside any part content.
	 */
	public static final String SECTION = "=====example_ydhl_ossp2.0_blc1.0_nextpart=====";
	public static final String TAG_SECTION = "multipart/mixed";
	public static final String SEP_STRTNG = ";";

	public static final String KEY_SEP_STRING = ":";
	public static final String COLON = ":";

	public static final String CDN_URL_HOST1 = "download.cdn-host.example";
	public static final String CDN_URL_HOST2 = "s1.cdn-host.example";
	public static final String QUESTION_STRING = "?";
	public static final String AND_STRING = "&";

	public static final String EMPTY_STRING = "";
	public static final String SPLIT_STRING = ",";

	/**
	 *  下载多媒体数据类型 的 OID: 0x09
	 */
	public static final String CONTENT_TYPE_DICT = "application/x-dict";
	/**
	 *  下载文本数据类型 的 OID: 0xFFD2
	 */
	public static final String CONTENT_TYPE_JSON = "application/json";
	/**
	 *  下载多媒体数据类型 的 OID: 0x2F
	 */
	public static final String CONTENT_TYPE_DC = "application/x-dc";
	/**
	 *  下载多媒体数据类型 的 OID: 0xFFD1
	 */
	public static final String CONTENT_TYPE_APP = "application/x-app";
	/**
	 *  下载多媒体数据类型 的 OID: 0x3B
	 */
	public static final String CONTENT_TYPE_ASSOCIATE = "application/x-dict-relation";
	/**
	 *  下载多媒体数据类型 的 OID: 0x48
	 */
	public static final String CONTENT_TYPE_CUSTOM_EMOTICON = "application/x-emoji";
	/**
	 *  下载多媒体数据类型 的 OID: 0x53
	 */
	public static final String CONTENT_TYPE_EXPRESSION_PACKAGE = "application/x-expression";
	/**
	 *  下载多媒体数据类型 的 OID: 0x51
	 */
	public static final String CONTENT_TYPE_DOU_TU = "application/x-play-picture";
	/**
	 *  下载多媒体数据类型 的 OID: 0x4D
	 */
	public static final String CONTENT_TYPE_USER_PHRASE = "application/x-user-phrase";
	/**
	 *  下载多媒体数据类型 的 OID: 0x4F
	 */
	public static final String CONTENT_TYPE_SPEECH_DICT = "application/x-personalized-voice";
	/**
	 *  下载多媒体数据类型 的 OID: 0x55、0x60
	 */
	public static final String CONTENT_TYPE_PHRASE_FILE = "application/x-text";
	/**
	 *  截图数据类型
	 */
	public static final String CONTENT_TYPE_SCREEN_SHOT = "application/x-pic";
	/**
	 *  音频文件数据类型
	 */
	public static final String CONTENT_TYPE_AUDIO_FILE = "application/x-fb";
	/**
	 *  下载多媒体数据类型 的 OID: 0x6F
	 */
	public static final String CONTENT_TYPE_SHOP_SKIN = "application/x-pub-theme"; 
	/**
	 *  下载多媒体数据类型 的 OID: 0x70
	 */
	public static final String CONTENT_TYPE_USER_DEF_SKIN = "application/x-user-theme";
	/**
	 *  下载多媒体数据类型 的 OID: 0x71
	 */
	public static final String CONTENT_TYPE_CLIPBOARD = "application/x-clipboard";
	/**
	 *  XML数据类型
	 */
	public static final String CONTENT_TYPE_XML = "text/xml";
	/**
	 *  文件类型前缀
	 */
	public static final String CONTENT_TYPE_PREFIX = "application/";
	
	
	/**
	 * Returns the multipart/mixed header value, with the boundary quoted:
	 * multipart/mixed;boundary="<SECTION>".
	 */
	public static final String getSectionContentType() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(OperationConstants.TAG_SECTION).append(
				OperationConstants.SEP_STRTNG);
		buffer.append("boundary").append(OperationConstants.EQUIL_STRING)
				.append("\"").append(OperationConstants.SECTION).append("\"");
		return buffer.toString();
	}
}
