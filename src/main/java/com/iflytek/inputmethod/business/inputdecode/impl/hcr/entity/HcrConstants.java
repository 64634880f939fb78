/*
 * Groups the handwriting engine's integer constants: return codes, recognition status and
 * configuration flags, language IDs, parameter IDs and modes, with a small gesture-key lookup.
 * Many values are bit fields that are combined with OR and tested with masks. A language ID keeps
 * its region in the top four bits.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity;

/**
 * Hcr常量类
 */

public class HcrConstants {

    /**
     * isGestureCode is the only reader of this table; adding a value here makes that key count as
     * a gesture.
     */
    private static final int[] GESTURE_CODES = {
            8,
            9,
            13,
            32,
            30
    };

    /**
     * Scans the table and stops at the first match; for example key 13 matches the third entry and
     * returns true, while key 10 matches none and returns false.
     */
    public static final boolean isGestureCode(int key) {
        boolean result = false;
        for (int code : GESTURE_CODES) {
            if (key == code) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * It is positive, so it differs from every HCR_ engine code below, which is zero for success
     * or negative.
     */
    public static final int ERROR_LOCAL_NO_RESULT = 1;
    public static final String CLOUD_FLAG = "";
    public static final int CLOUD_POS = 1;


    /**
     * HCR引擎数值常量定义
     */
    public static final int HCR_OK = 0 ;
    /**
     * Each failure code here is negative, while success is zero.
     */
    public static final int HCR_ERROR = -1 ;
    public static final int HCR_INVCAL = -2 ;
    public static final int HCR_INVARG = -3 ;
    public static final int HCR_RESERROR = -4 ;

    /* ================= recognition engine configuration ================ */
    public static final int HCR_RECOGNITION_DEFAULT = 0x00000001 ;

    /* recognition type */
    public static final int HCR_RECOGNITION_ERROR = 0x00000001 ;        // recognition error or not
    /**
     * Status bits 0x100 and 0x200 sit apart from the error bit 0x1, so one status word can carry
     * several of them, each tested with a bitwise AND.
     */
    public static final int HCR_RECOGNITION_UPDATED = 0x00000100 ;      // new recognize results available
    public static final int HCR_RECOGNITION_FINISHED = 0x00000200 ;     // single recognizing thread finished

    /* recognition configuration */
    public static final int HCR_RECOGNITION_CONFIG_MASK = 0x0000F000 ;  // recognition engine configuration

    /**
     * This shares the value 0x1 with HCR_RECOGNITION_DEFAULT and HCR_RECOGNITION_ERROR, so a value
     * alone does not tell which meaning applies.
     */
    public static final int HCR_RECOGNITION_PROGRESSIVE= 0x00000001 ;
    public static final int HCR_RECOGNITION_CHAR      = 0x00001000 ;
    /**
     * Each of these keeps its group in the 0xF000 nibble and a variant in the low bits: 0x2001 &
     * HCR_RECOGNITION_CONFIG_MASK gives 0x2000, and 0x3001 gives 0x3000.
     */
    public static final int HCR_RECOGNITION_SENT_FLAG = 0x00002000 ;
    public static final int HCR_RECOGNITION_SENT_LINE = 0x00002001 ;
    public static final int HCR_RECOGNITION_SENT_FS   = 0x00002002 ;
    public static final int HCR_RECOGNITION_SENT_OVLP = 0x00002003 ;
    public static final int HCR_RECOGNITION_LM_FLAG   = 0x00003000 ;
    /**
     * LM_NOTE, LM_FLAG and LM_DEFAULT all equal 0x3000, so masking cannot tell the note model from
     * the group flag.
     */
    public static final int HCR_RECOGNITION_LM_NOTE   = 0x00003000 ;
    public static final int HCR_RECOGNITION_LM_NAME   = 0x00003001 ;
    public static final int HCR_RECOGNITION_LM_TEL    = 0x00003002 ;
    public static final int HCR_RECOGNITION_LM_TIME   = 0x00003003 ;
    public static final int HCR_RECOGNITION_LM_ADDR   = 0x00003004 ;
    public static final int HCR_RECOGNITION_LM_CALC   = 0x00003005 ;
    public static final int HCR_RECOGNITION_LM_DEFAULT= HCR_RECOGNITION_LM_NOTE ;

/* Symbol definition for each language */

// 1. Language ID
    public static final int HCR_LANGUAGE_NONE = 0x00000000 ;

    /**
     * Each European ID is region 0x1 plus one lower bit; for example 0x10800000 &
     * HCR_LANGUAGE_REGION_MASK gives 0x10000000, HCR_LANGUAGE_REGION_EUROPEAN.
     */
    public static final int HCR_LANGUAGE_RUSSIAN = 0x10800000;
    public static final int HCR_LANGUAGE_POLISH = 0x10002000;
    public static final int HCR_LANGUAGE_PORTUGUESE = 0x10001000;
    public static final int HCR_LANGUAGE_SPANISH = 0x10000800;
    /**
     * English is the OR of the lowercase and uppercase IDs, 0x1 | 0x2 = 0x3, and has no region
     * bits.
     */
    public static final int HCR_LANGUAGE_ENGLISH = 0x00000003;
    public static final int HCR_LANGUAGE_ENGLISH_LOWERCASE = 0x00000001;
    public static final int HCR_LANGUAGE_ENGLISH_UPPERCASE = 0x00000002;
    public static final int HCR_LANGUAGE_GERMAN = 0x10000100;
    public static final int HCR_LANGUAGE_ITALY = 0x10000400;
    public static final int HCR_LANGUAGE_FRENCH = 0x10000200;
    public static final int HCR_LANGUAGE_REGION_MASK = 0xF0000000;

    public static final int HCR_LANGUAGE_SYMBOLS = 0x00000004;
    public static final int HCR_LANGUAGE_GESTURES = 0x00000010;
    public static final int HCR_LANGUAGE_NUMERALS = 0x00000008;

    /**
     * Region values from 0x80000000 upward have the sign bit set, so as Java ints they are
     * negative; compare them after masking, not with less-than or greater-than.
     */
    public static final int HCR_LANGUAGE_REGION_EASTASIAN = 0x80000000;
    public static final int HCR_LANGUAGE_REGION_CENTRALASIAN = 0x90000000;
    public static final int HCR_LANGUAGE_REGION_EUROPEAN = 0x10000000;
    public static final int HCR_LANGUAGE_REGION_AFRICAN = 0x20000000;
    public static final int HCR_LANGUAGE_REGION_AMERICAN = 0x40000000;
    public static final int HCR_LANGUAGE_REGION_ANCIENTASIAN = 0xA0000000;
    public static final int HCR_LANGUAGE_REGION_OTHER = 0xB0000000;

    /**
     * 0x80000200 & HCR_LANGUAGE_REGION_MASK gives 0x80000000, the East Asian region.
     */
    public static final int HCR_LANGUAGE_CHINESE_GB = 0x80000200;
    public static final int HCR_LANGUAGE_CHINESE_BIG5 = 0x80000400;
    public static final int HCR_LANGUAGE_CHINESE_GBK = 0x80000100;
    public static final int HCR_LANGUAGE_CHINESE_SYMBOLS = 0x80000800;

    public static final int HCR_LANGUAGE_JAPANESE_HIRAGANA = 0x80008000;
    public static final int HCR_LANGUAGE_JAPANESE_KATAGANA = 0x80010000;
    public static final int HCR_LANGUAGE_JAPANESE_KANJI = 0x80020000;

    public static final int HCR_LANGUAGE_HANGUL = 0x80004000;

    /**
     * Masked, Vietnamese and Thai give 0x70000000, the Southeast Asian region, while Hebrew and
     * Arabic give 0x30000000, the Middle Eastern region.
     */
    public static final int HCR_LANGUAGE_VIETNAMESE = 0x70000200;

    public static final int HCR_LANGUAGE_THAI = 0x70000100;

    public static final int HCR_LANGUAGE_HEBREW = 0x30000200;
    public static final int HCR_LANGUAGE_ARABIC = 0x30000100;

    public static final int HCR_LANGUAGE_MACEDONIAN = 0x14000000;
    public static final int HCR_LANGUAGE_SERBIAN = 0x11000000;
    public static final int HCR_LANGUAGE_GREEK = 0x12000000;
    public static final int HCR_LANGUAGE_REGION_MIDDLEEASTERN = 0x30000000;
    public static final int HCR_LANGUAGE_REGION_INDIC = 0x50000000;
    public static final int HCR_LANGUAGE_REGION_SOUTHEASTASIAN = 0x70000000;
    public static final int HCR_LANGUAGE_REGION_PHILIPPINE = 0x60000000;
    public static final int HCR_LANGUAGE_FINNISH = 0x10040000;
    public static final int HCR_LANGUAGE_SWEDISH = 0x10200000;
    public static final int HCR_LANGUAGE_DANISH = 0x10020000;
    public static final int HCR_LANGUAGE_NORWEGIAN = 0x10100000;
    public static final int HCR_LANGUAGE_ICELANDIC = 0x10080000;

    public static final int HCR_LANGUAGE_TURKISH = 0x10400000;

    public static final int HCR_LANGUAGE_CZECH = 0x10008000;
    public static final int HCR_LANGUAGE_DUTCH = 0x10004000;
    public static final int HCR_LANGUAGE_HUNGARIAN = 0x10010000;

// 2. Recognition engine parameters
    public static final int HCR_PARAM_LANGUAGE = 0x00000000 ;
    /**
     * These IDs run from 0 to 4 and reuse the numbers of the mode and language values.
     */
    public static final int HCR_PARAM_RECOGMODE = 0x00000001 ;
    public static final int HCR_PARAM_RECOGMANNER = 0x00000002 ;
    public static final int HCR_PARAM_RECOGLM = 0x00000003 ;
    public static final int HCR_PARAM_MAXCANDNUM = 0x00000004 ;

// recognition mode
    public static final int HCR_MODE_UNKNOWN = 0x00000000 ;
    public static final int HCR_MODE_LOCAL = 0x00000001 ;
    public static final int HCR_MODE_MSP = 0x00000002 ;
    public static final int HCR_MODE_MULTI = 0x00000003 ;

    /**
     * The values 0x2 and 0x3 reappear across the sync, slant and aggressiveness groups, so each
     * one is read only within its own group.
     */
    public static final int HCR_RECOGNITION_SYNC       = 0x00000002 ;
    public static final int HCR_RECOGNITION_ASYNC      = 0x00000003 ;

    public static final int HCR_RECOGNITION_SLANT      =0x00000002 ;
    public static final int HCR_RECOGNITION_ROTATION   =0x00000008 ;

    public static final int HCR_RECOGNITION_CONSERVATIVE =0x00000002 ;
    public static final int HCR_RECOGNITION_AGGRESSIVE =0x00000004 ;

    public static final int HCR_RECOGNITION_CURSIVE =0x00000001 ;
    public static final int HCR_RECOGNITION_DISORDERED =0x00000004 ;

    public static final int ARRIVE_MAX_POINTS = 4096;//除终点外，最大笔迹点个数
}
