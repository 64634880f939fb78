/*
 * Groups the integer codes used with the handwriting recognizer: return codes, recognition modes,
 * parameter indices, recognition flags and language masks, plus a small table of key codes with a
 * lookup. Language values carry a region in the top four bits and language bits below it, so
 * masking matches a language to its region. Separate families reuse the same numbers, so a
 * constant only has meaning under the parameter or call it belongs to. isGestureCode is the only
 * method; everything else is a compile-time constant.
 */
package com.iflytek.inputmethod.smart.api.entity;

public class HcrConstants {

	    public static final int ERROR_LOCAL_NO_RESULT = 1;
	    /**
	     * Evaluated in int arithmetic as 24 * 3600 * 1000 = 86,400,000, well below the int
	     * maximum, then widened to long, so it is one day in milliseconds with no overflow.
	     */
	    public static final long HCR_LEARN_UPDATE_INTERVAL = 24 * 3600 * 1000;

	    public static final int ARRIVE_MAX_POINTS = 4096;
	    public static final String HCR_USER_LEARN_DICT_NAME = "hcruserdict.dat";
	    public static final String HCR_USER_LEARN_DICT_NAME_NEW = "hcruserdictnew.dat";

	    public static final String CLOUD_FLAG = "";
	    public static final int CLOUD_POS = 1;

	 // hcr level
	    public static final int HCR_LEVEL_LOW = 0;
	    public static final int HCR_LEVEL_HIGH = 8;
	    public static final int HCR_LEVEL_UNDEFINE = -1;

	    public static final int HCR_FLAG_KEEP_HISTROY = 1;

	    public static final int HCR_FLAG_CLEAR_HISTROY = 0;

	    /**
	     * In this group success is zero and each failure code is negative, from -1 down to -4, so
	     * a result from this set can be tested with < 0.
	     */
	    public static final int HCR_INVARG = -3;
	    public static final int HCR_RESERROR = -4;
	    public static final int HCR_INVCAL = -2;
	    public static final int HCR_ERROR = -1;
	    public static final int HCR_OK = 0;

	    
	    public static final int HCR_MODE_UNKNOWN = 0;

	    
	    public static final int HCR_MODE_LOCAL = 1;

	    
	    public static final int HCR_MODE_MSP = 2;

	    
	    public static final int HCR_MODE_MULTI = 3;
	    
	    
	    public static final int HCR_ADAPT_ACTIVATION = 0x0001;
	    
	    /**
	     * Gestures, numerals and symbols each own one low bit, and lowercase and uppercase English
	     * own 0x1 and 0x2, so they combine by OR. HCR_LANGUAGE_ENGLISH is 0x1 | 0x2 = 0x3, and
	     * English plus numerals would be 0x0B.
	     */
	    public static final int HCR_LANGUAGE_GESTURES = 0x00000010;

	    
	    public static final int HCR_LANGUAGE_NUMERALS = 0x00000008;

	    
	    public static final int HCR_LANGUAGE_SYMBOLS = 0x00000004;

	    
	    public static final int HCR_LANGUAGE_NONE = 0x00000000;

	    /**
	     * Masking a language with this keeps its region nibble: HCR_LANGUAGE_FRENCH 0x10000200 &
	     * 0xF0000000 = 0x10000000, the European region, and HCR_LANGUAGE_CHINESE_GB 0x80000200
	     * gives 0x80000000, the East Asian region. Region values from 0x80000000 up are negative
	     * as Java ints, so compare them with == after masking rather than with < or >.
	     */
	    public static final int HCR_LANGUAGE_REGION_MASK = 0xF0000000;

	    public static final int HCR_LANGUAGE_REGION_EUROPEAN = 0x10000000;

	    public static final int HCR_LANGUAGE_REGION_AFRICAN = 0x20000000;

	    public static final int HCR_LANGUAGE_REGION_MIDDLEEASTERN = 0x30000000;

	    public static final int HCR_LANGUAGE_REGION_AMERICAN = 0x40000000;

	    public static final int HCR_LANGUAGE_REGION_INDIC = 0x50000000;

	    public static final int HCR_LANGUAGE_REGION_PHILIPPINE = 0x60000000;

	    public static final int HCR_LANGUAGE_REGION_SOUTHEASTASIAN = 0x70000000;

	    public static final int HCR_LANGUAGE_REGION_EASTASIAN = 0x80000000;

	    public static final int HCR_LANGUAGE_REGION_CENTRALASIAN = 0x90000000;

	    public static final int HCR_LANGUAGE_REGION_ANCIENTASIAN = 0xA0000000;

	    public static final int HCR_LANGUAGE_REGION_OTHER = 0xB0000000;

	    public static final int HCR_LANGUAGE_ENGLISH_LOWERCASE = 0x00000001;

	    public static final int HCR_LANGUAGE_ENGLISH_UPPERCASE = 0x00000002;

	    public static final int HCR_LANGUAGE_ENGLISH = 0x00000003;

	    public static final int HCR_LANGUAGE_CHINESE_SYMBOLS = 0x80000800;

	    public static final int HCR_LANGUAGE_CHINESE_GB = 0x80000200;

	    public static final int HCR_LANGUAGE_CHINESE_GBK = 0x80000100;

	    public static final int HCR_LANGUAGE_CHINESE_BIG5 = 0x80000400;

	    public static final int HCR_LANGUAGE_JAPANESE_KANJI = 0x80020000;

	    public static final int HCR_LANGUAGE_JAPANESE_HIRAGANA = 0x80008000;

	    public static final int HCR_LANGUAGE_JAPANESE_KATAGANA = 0x80010000;

	    public static final int HCR_LANGUAGE_HANGUL = 0x80004000;

	    public static final int HCR_LANGUAGE_FRENCH = 0x10000200;

	    public static final int HCR_LANGUAGE_SPANISH = 0x10000800;

	    public static final int HCR_LANGUAGE_PORTUGUESE = 0x10001000;

	    public static final int HCR_LANGUAGE_ITALY = 0x10000400;

	    public static final int HCR_LANGUAGE_GERMAN = 0x10000100;

	    public static final int HCR_LANGUAGE_CZECH = 0x10008000;

	    public static final int HCR_LANGUAGE_DANISH = 0x10020000;

	    public static final int HCR_LANGUAGE_DUTCH = 0x10004000;

	    public static final int HCR_LANGUAGE_FINNISH = 0x10040000;

	    /**
	     * Greek and the other larger European values still have 1 as their top nibble, so
	     * 0x12000000 masks to the European region.
	     */
	    public static final int HCR_LANGUAGE_GREEK = 0x12000000;

	    public static final int HCR_LANGUAGE_HUNGARIAN = 0x10010000;

	    public static final int HCR_LANGUAGE_ICELANDIC = 0x10080000;

	    public static final int HCR_LANGUAGE_NORWEGIAN = 0x10100000;

	    public static final int HCR_LANGUAGE_POLISH = 0x10002000;

	    public static final int HCR_LANGUAGE_RUSSIAN = 0x10800000;

	    public static final int HCR_LANGUAGE_SERBIAN = 0x11000000;

	    public static final int HCR_LANGUAGE_SWEDISH = 0x10200000;

	    public static final int HCR_LANGUAGE_TURKISH = 0x10400000;

	    public static final int HCR_LANGUAGE_MACEDONIAN = 0x14000000;

	    public static final int HCR_LANGUAGE_ARABIC = 0x30000100;

	    public static final int HCR_LANGUAGE_HEBREW = 0x30000200;

	    public static final int HCR_LANGUAGE_THAI = 0x70000100;

	    public static final int HCR_LANGUAGE_VIETNAMESE = 0x70000200;
	    
	    public static final int HCR_RECOGNITION_ERROR = 1;
	    
	    
	    public static final int HCR_RECOGNITION_FINISHED = 0x0200;
	    
	    public static final int HCR_RECOGNITION_DEFAULT = 1;
	    
	    /**
	     * Masking a recognition value with 0xF000 keeps its family. The SENT_ values 0x2001 to
	     * 0x2003 mask to 0x2000, which is HCR_RECOGNITION_SENT_FLAG. The LM_ values mask to
	     * 0x3000, shared by HCR_RECOGNITION_LM_FLAG, LM_DEFAULT and LM_NOTE.
	     */
	    public static final int HCR_RECOGNITION_CONFIG_MASK = 0xF000;
	    
	    public static final int HCR_RECOGNITION_CHAR = 0x1000;
	    
	    public static final int HCR_RECOGNITION_UPDATED = 0x0100;
	    
	    
	    public static final int HCR_RECOGNITION_CURSIVE = 1;
	    
	    public static final int HCR_RECOGNITION_SLANT = 2;
	    
	    public static final int HCR_RECOGNITION_ROTATION = 8;
	    
	    public static final int HCR_RECOGNITION_DISORDERED = 4;
	    
	    public static final int HCR_RECOGNITION_PROGRESSIVE = 1;
	    
	    public static final int HCR_RECOGNITION_SYNC = 2;
	    
	    public static final int HCR_RECOGNITION_CONSERVATIVE = 2;
	    
	    public static final int HCR_RECOGNITION_AGGRESSIVE = 4;
	    
	    public static final int HCR_RECOGNITION_ASYNC = 3;
	    
	    public static final int HCR_RECOGNITION_SENT_FLAG = 0x2000;
	    
	    public static final int HCR_RECOGNITION_SENT_LINE = 0x2001;
	    
	    public static final int HCR_RECOGNITION_SENT_FS   = 0x2002;
	    
	    public static final int HCR_RECOGNITION_SENT_OVLP = 0x2003;
	    
	    public static final int HCR_RECOGNITION_LM_DEFAULT = 0x3000;
	    
	    public static final int HCR_RECOGNITION_LM_FLAG    = 0x3000;
	    
	    public static final int HCR_RECOGNITION_LM_NAME    = 0x3001;
	    
	    public static final int HCR_RECOGNITION_LM_TEL     = 0x3002;
	    
	    public static final int HCR_RECOGNITION_LM_TIME    = 0x3003;
	    
	    public static final int HCR_RECOGNITION_LM_CALC    = 0x3005;
	    
	    public static final int HCR_RECOGNITION_LM_ADDR    = 0x3004;
	    
	    public static final int HCR_RECOGNITION_LM_NOTE    = 0x3000;
	    
	    /**
	     * Parameter indices run from 0 to 5, one per setting.
	     */
	    public static final int HCR_PARAM_LANGUAGE = 0;

	    
	    public static final int HCR_PARAM_RECOGMODE = 1;

	    
	    public static final int HCR_PARAM_RECOGMANNER = 2;

	    
	    public static final int HCR_PARAM_RECOGLM = 3;

	    
	    public static final int HCR_PARAM_FEATURE_TYPE = 4;

	    
	    public static final int HCR_PARAM_MAXCANDNUM = 5;

	    
	    
	    /**
	     * Read only by isGestureCode; the order of entries does not change its result.
	     */
	    private static final int[] gestureCodes = {
	    	8, 
	    	9, 
	    	13,
	    	32, 
	    	30, 
		};
	    
	    /**
	     * Scans the five entries in turn and stops at the first equal one, so 13 returns true
	     * while 10 returns false; any code not listed, negative ones included, returns false.
	     */
	    public static final boolean isGestureCode(int keyCode){
	    	boolean ret = false;
	    	for(int code : gestureCodes) {
	    		if(keyCode == code) {
	    			ret = true;
	    			break;
	    		}
	    	}
			return ret;
	    }
}
