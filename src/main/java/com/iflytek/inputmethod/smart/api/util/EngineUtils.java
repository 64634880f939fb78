/*
 * Static helpers for the input engine: bit tests on an int word-attribute flag, conversion between
 * boolean and its 1/0 int form, text filters that drop parenthesised parts or keep only Han
 * characters, a free-space query in megabytes, an MD5 check against an accepted list, and a
 * sentence-tail symbol check. Most flag tests go through containsValue, which needs every
 * requested bit to be set. getFilterWord reuses one static builder across calls and decides each
 * character with isChineseChar.
 */
package com.iflytek.inputmethod.smart.api.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.speech.constants.SpeechUtilConstans;

import java.io.File;

public final class EngineUtils {
	public static final int COPY_ERR = -1;
	public static final int COPY_FAIL_EXIST_OLD = 3;
	public static final int COPY_TO_INNER = 1;
	public static final int COPY_TO_SDCARD = 2;
	public static final int COPY_TO_SDCARD_ERR = -2;
	public static final int FALSE = 0;
	public static final int TRUE = 1;

	private static final String logTag = EngineUtils.class.getSimpleName();

	/**
	 * 是否为智能中文词生成方式
	 *
	 * @param flag
	 *            词属性
	 * @return
	 */
	public static boolean isSmartChinese(int flag) {
		// True when any of bits 1, 2 or 16 is set; for example, flag 18 (16|2) passes and flag 4
		// does not.
		return ((flag & 1) == 1) || ((flag & 16) == 16) || ((flag & 2) == 2);
	}

	/**
	 * 是否为联系人词
	 */
	public static boolean isContactWord(int flag) {
		// Needs bit 0x1 set and bit 0x20 clear, so flag 0x01 gives true and flag 0x21 gives false.
		return containsValue(flag, 0x1) &&
                !containsValue(flag, 0x20);
	}

	/**
	 * 是否为full-match词生成方式
	 *
	 * @param flag
	 *            词属性
	 * @return
	 */
	public static boolean isFullMatch(int flag) {
		return containsValue(flag, 0x100000);
	}

	/**
	 * 是否在系统内存词中
	 *
	 * @param flag
	 *            词属性
	 * @return
	 */
	public static boolean isInSystemDicts(int flag) {
		// True if any one of bits 256, 1024, 2048 or 4096 is set, unlike containsValue, which
		// would need all of them.
		return (flag & 256) != 0 || (flag & 1024) != 0 || (flag & 4096) != 0
				|| (flag & 2048) != 0;
	}

	/**
	 * 是否为整句结果
	 *
	 * @param flag
	 *            词属性
	 * @return
	 */
	public static boolean isSentenceResult(int flag) {
		return containsValue(flag, 0x200000);
	}

    /**
     * Drops every character from an opening '(' up to the next ')', brackets included, so
     * "ab(cd)e" becomes "abe". Brackets do not nest, so the first ')' ends the skip, and an
     * unclosed '(' drops the rest of the text. A null text throws NullPointerException at
     * text.length().
     */
    public static String removeErrTip(String text) {
		StringBuilder st = new StringBuilder();
        boolean isHit = false;
        char c;
        for(int i=0,len=text.length();i<len;i++){
            c = text.charAt(i);
            if(c == '('){
                isHit = true;
            }else if(c == ')'){
                isHit = false;
            }else{
                if(!isHit)
                    st.append(c);
            }
        }
		return st.toString();
	}

	/**
	 * 获取剩余容量
	 *
	 * @param isExternal
	 *            是否是外部存储
	 * @return
	 */
	@SuppressWarnings("deprecation")
    public static int getAvailableSpace(boolean isExternal) {
		File dirPath = null;
		int availableSpace = 0;
		if (isExternal) {
			dirPath = Environment.getExternalStorageDirectory();
		} else {
			dirPath = Environment.getDataDirectory();
		}
		if (dirPath != null) {
			StatFs statFs = new StatFs(dirPath.getPath());
			long blockSize = statFs.getBlockSize();
			long blocks = statFs.getAvailableBlocks();
			// Free bytes are available blocks times block size, turned into whole megabytes by two
			// divisions by 1024; for example, 2,000,000 blocks of 4096 bytes give 8,192,000,000
			// bytes and 7812 MB after truncation.
			long availableBytes = (blocks * blockSize);
			availableSpace = (int) (availableBytes / 1024 / 1024);
		}
		return availableSpace;
	}

	/**
	 * 是否包含特定的数值
	 *
	 * @param value
	 *            数值
	 * @param resValue
	 *            需要比较是否存在的值
	 * @return
	 */
	public static boolean containsValue(int value, int resValue) {
		// Every bit of resValue must be present in value, so value 0x3 with resValue 0x5 gives
		// false, and resValue 0 always gives true.
		return (value & resValue) == resValue;
	}

	/**
	 * 验证so的md5是否有效
	 *
	 * @param curMd5
	 *            当前md5
	 * @param resMd5s
	 *            有效的md5
	 * @return
	 */
	public static boolean checkSoMD5(String curMd5, String[] resMd5s) {
		boolean isValid = false;
		// An empty or null current MD5, or a null or empty accepted list, returns false without
		// logging.
		if (!TextUtils.isEmpty(curMd5) && (resMd5s != null)
				&& (resMd5s.length != 0)) {
			for (String md5 : resMd5s) {
				// The comparison ignores case, so upper- and lower-case hex digests match, and the
				// first match stops the loop.
				if (curMd5.equalsIgnoreCase(md5)) {
					if (Logging.isDebugLogging()) {
						Logging.d(logTag, " valid md5: " + curMd5);
					}
					isValid = true;
					break;
				}
			}
			if (!isValid && Logging.isDebugLogging()) {
				Logging.d(logTag, " invalid md5: " + curMd5);
			}
		}
		return isValid;
	}

	/**
	 * 将boolean表示的状态转成int表示
	 *
	 * @param value
	 *            boolean状态
	 * @return
	 */
	public static int getBooleanValue(boolean value) {
		return value ? TRUE : FALSE;
	}

	/**
	 * 判断是否是true值
	 *
	 * @param value
	 *            状态值
	 * @return
	 */
	public static boolean isValueTrue(int value) {
		// Only exactly TRUE (1) counts as true; 2 or -1 return false.
		return value == TRUE;
	}

	/**
	 * 是否可以忽略句尾符号
	 *
	 * @param candidate
	 * @return
	 */
	public static boolean canIgnoreSentenceTailSym(String candidate) {
		boolean result = false;
		for (String symbol : SpeechUtilConstans.IGNORE_SENTENCE_TAIL_SYMS) {
			// Needs an exact match against one of the listed symbols; a null candidate throws
			// NullPointerException at equals.
			if (candidate.equals(symbol)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Shared by every getFilterWord call, and emptied at the start of each call rather than
	 * reallocated.
	 */
	private static StringBuilder filterBuilder;

	/**
	 * 过滤非中文字符
	 *
	 * @param content
	 * @return
	 */
	public static String getFilterWord(String content) {
		String result = null;

		if (filterBuilder == null) {
			filterBuilder = new StringBuilder();
		} else {
			filterBuilder.delete(0, filterBuilder.length());
		}

		char c;
		// Null or empty content returns null, while content with no Han characters returns an
		// empty string; for example, "a中b文1" returns "中文".
		if (!TextUtils.isEmpty(content)) {
			for (int i = 0, len = content.length(); i < len; i++) {
				c = content.charAt(i);
				//check if chinese word code
				if (isChineseChar(c)) {
					filterBuilder.append(c);
				}
			}
			result = filterBuilder.toString();
		}
		return result;
	}

	@TargetApi(Build.VERSION_CODES.N)
    public static boolean isChineseChar(char ch) {
		boolean isChinese = false;
		try {
			// From Android N the character's Unicode script must be HAN; older releases fall back
			// to a list of CJK ideograph blocks, and extensions C and D are accepted only from
			// KitKat.
			if (Build.VERSION_CODES.N <= PhoneInfoUtils.getTelephoneSDKVersionInt()) {
                Character.UnicodeScript script = Character.UnicodeScript.of(ch);
				if (Character.UnicodeScript.HAN == script) {
					isChinese = true;
				}
			} else {
				Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);
				if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
						|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
						|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
						|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
						|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) {
					isChinese = true;
				} else if (Build.VERSION_CODES.KITKAT <= PhoneInfoUtils.getTelephoneSDKVersionInt()) {
					if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) {
						isChinese = true;
					}
				}
			}
		} catch (Exception e) {
			// treated as a non-Chinese character
		}

		return isChinese;
	}
}
