/*
 * Defines the integer codes the smart input code uses: language ids, status and return codes, bit
 * masks that pack input method, layout, fuzzy pinyin, word context, word location and word flags
 * into one int, and ids for resources and engine parameters. No logic runs here. Callers combine
 * the single-bit flags with bitwise OR and read a field back with AND against the matching *_Bits
 * or *_MASK constant. Several groups reuse the same numbers, so a value only has meaning together
 * with the field or call it is passed to.
 */
package com.iflytek.inputmethod.smart.api.constants;

/**
 * Every member is static final. The int and char ones are compile-time constants, so Java copies
 * their values into the classes that use them, and changing a value here needs those classes
 * recompiled too.
 */
public class SmartConstants {
    /**
     * Unlike the other fields, this is set when the class initializes, to the simple name
     * "SmartConstants", so it is not inlined into callers.
     */
    static final String TAG = SmartConstants.class.getSimpleName();

    /**
     * Language ids run without gaps from 0 to 49, then jump to 126 through 130; a new id must not
     * reuse a value already taken in either range.
     */
    public static final int Smart_Lang_Unknown = 0;
    public static final int Smart_Lang_English_US = 1;//US
    public static final int Smart_Lang_English_UK = 2;
    public static final int Smart_Lang_French = 3;
    public static final int Smart_Lang_French_Canadian = 4;
    public static final int Smart_Lang_German = 5;
    public static final int Smart_Lang_Italian = 6;
    public static final int Smart_Lang_Spanish_European = 7;
    public static final int Smart_Lang_Spanish_LatinAmerican = 8;
    public static final int Smart_Lang_Portuguese_European = 9;
    public static final int Smart_Lang_Portuguese_LatinAmerican = 10;
    public static final int Smart_Lang_Swedish = 11;
    public static final int Smart_Lang_Finnish = 12;
    public static final int Smart_Lang_Norwegian = 13;
    public static final int Smart_Lang_Danish = 14;
    public static final int Smart_Lang_Dutch = 15;
    public static final int Smart_Lang_Dutch_Flemish = 16;
    public static final int Smart_Lang_Hungarian = 17;
    public static final int Smart_Lang_Polish = 18;
    public static final int Smart_Lang_Russian = 19;
    public static final int Smart_Lang_Ukrainian = 20;
    public static final int Smart_Lang_Hebrew = 21;
    public static final int Smart_Lang_Arabic = 22;
    public static final int Smart_Lang_Czech = 23;
    public static final int Smart_Lang_Turkish = 24;
    public static final int Smart_Lang_Icelandic = 25;
    public static final int Smart_Lang_Bulgarian = 26;
    public static final int Smart_Lang_Estonian = 27;
    public static final int Smart_Lang_Lithuanian = 28;
    public static final int Smart_Lang_Latvian = 29;
    public static final int Smart_Lang_Croatian = 30;
    public static final int Smart_Lang_Macedonian = 31;
    public static final int Smart_Lang_Serbian = 32;
    public static final int Smart_Lang_Slovak = 33;
    public static final int Smart_Lang_Greek = 34;
    public static final int Smart_Lang_Romanian = 35;
    public static final int Smart_Lang_Tagalog = 36;
    public static final int Smart_Lang_Hindi = 37;
    public static final int Smart_Lang_Indonesian = 38;
    public static final int Smart_Lang_Malay = 39;
    public static final int Smart_Lang_Vietnamese = 40;
    public static final int Smart_Lang_Slovenian = 41;
    public static final int Smart_Lang_Farsi = 42;
    public static final int Smart_Lang_Urdu = 43;
    public static final int Smart_Lang_Bengali = 44;
    public static final int Smart_Lang_Gujarati = 45;
    public static final int Smart_Lang_Tamil = 46;
    public static final int Smart_Lang_Malayalam = 47;
    public static final int Smart_Lang_Marathi = 48;
    public static final int Smart_Lang_Telugu = 49;
    public static final int Smart_Lang_Korean = 126;
    public static final int Smart_Lang_Thai = 127;
    public static final int Smart_Lang_Chinese_Simplified = 128;
    public static final int Smart_Lang_Chinese_Traditional = 129;
    public static final int Smart_Lang_Japanese = 130;

    //SetIM
    public static final int Smart_SetIM_Ret_OK = 1;

    /**
     * Failures are distinct negative values while success is 1, so a caller can treat any result
     * below zero as a failure and compare against these values to tell which step failed.
     */
    public static final int Smart_SetIM_MDb_Failed = -2;
    public static final int Smart_SetIM_Sym_Failed = -4;
    public static final int Smart_SetIM_Map_Failed = -8;
    public static final int Smart_SetIM_UAD_Failed = -16;
    public static final int Smart_SetIM_Aux_Failed = -32;

    //mask types for input
    public static final int Smart_Input_Method_Bits = 0x000000FF;

    /**
     * The method sits in the low byte read through Smart_Input_Method_Bits, and the layout sits in
     * the next byte read through Smart_Layout_Bits. For example, Pinyin | 9Key is 0x201, and 0x201
     * & 0xFF gives 1 (Pinyin) while 0x201 & 0xFF00 gives 0x200 (9Key).
     */
    public static final int Smart_Input_Method_Unused = 0x00000000;
    public static final int Smart_Input_Method_Pinyin = 0x00000001;
    public static final int Smart_Input_Method_Stroke = 0x00000002;
    public static final int Smart_Input_Method_Wubi = 0x00000004;
    public static final int Smart_Input_Method_English = 0x00000008;

    public static final int Smart_Input_Method_Shuangpin = 0x00000010;

    public static final int Smart_Layout_Bits = 0x0000FF00;
    /**
     * Stroke is 0, so a value whose layout byte is empty reads as the stroke layout.
     */
    public static final int Smart_Layout_Stroke = 0x00000000;
    public static final int Smart_Layout_26Key = 0x00000100;
    public static final int Smart_Layout_9Key = 0x00000200;
    public static final int Smart_Layout_13Key = 0x00000400;

    /**
     * This bit lies above Smart_Layout_Bits, so masking with that constant drops it. It has the
     * same value as SMART_LAYOUT_26_KEY_FUZZY.
     */
    public static final int Smart_Layout_26Key_Fuzzy = 0x00020000;

    /**
     * Each fuzzy rule is one bit and rules are combined with OR; for example, ZH_Z | Z_ZH is 0x3.
     * For C/CH, S/SH, AN/ANG, EN/ENG and IN/ING, the pair member declared first holds the higher
     * bit, so use the names rather than assuming the order of the values.
     */
    public static final int Smart_Fuzzy_None = 0x00000000;
    public static final int Smart_Fuzzy_ZH_Z = 0x00000001;
    public static final int Smart_Fuzzy_Z_ZH = 0x00000002;
    public static final int Smart_Fuzzy_C_CH = 0x00000008;
    public static final int Smart_Fuzzy_CH_C = 0x00000004;
    public static final int Smart_Fuzzy_S_SH = 0x00000020;
    public static final int Smart_Fuzzy_SH_S = 0x00000010;
    public static final int Smart_Fuzzy_F_H = 0x00000040;
    public static final int Smart_Fuzzy_H_F = 0x00000080;
    public static final int Smart_Fuzzy_L_N = 0x00000100;
    public static final int Smart_Fuzzy_N_L = 0x00000200;
    public static final int Smart_Fuzzy_AN_ANG = 0x00000800;
    public static final int Smart_Fuzzy_ANG_AN = 0x00000400;
    public static final int Smart_Fuzzy_EN_ENG = 0x00002000;//en 与 eng
    public static final int Smart_Fuzzy_ENG_EN = 0x00001000;//按 eng +k时，显示按ken
    public static final int Smart_Fuzzy_IN_ING = 0x00008000;//按 yin ，显示 ying, ing可按空格切开
    public static final int Smart_Fuzzy_ING_IN = 0x00004000;//按 ying，显示ying ,ing可按空格切开
    /**
     * This bit and the K/G and L/R bits lie above the low 16 bits used by the other fuzzy rules,
     * so a mask that keeps only 16 bits would drop them.
     */
    public static final int Smart_Fuzzy_AZ2az = 0x00010000;
    public static final int Smart_Fuzzy_K_G = 0x00400000;//按g 显示k
    public static final int Smart_Fuzzy_G_K = 0x00800000;//按k 显示g
    public static final int Smart_Fuzzy_L_R = 0x00100000;//按l 显示r
    public static final int Smart_Fuzzy_R_L = 0x00200000;//按r 显示l

    //keys input type
    public static final int Smart_Keys_Unused = 0x00;
    /**
     * The keys, association, emit and delimiter groups are plain enumerations starting at 0 for
     * unused, not bit flags; compare them for equality.
     */
    public static final int Smart_Keys_History = 0x01;
    public static final int Smart_Keys_Combination = 0x02;

    public static final int Smart_Association_Unused = 0x00;
    public static final int Smart_Association_Char = 0x01;
    public static final int Smart_Association_Word = 0x02;

    public static final int Smart_Emit_Unused = 0x00;
    public static final int Smart_Emit_Current = 0x01;
    public static final int Smart_Emit_History = 0x02;
    public static final int Smart_Emit_Expansion = 0x03;

    //rime string to be ended
    public static final int Smart_Delim_Unused = 0x00;
    public static final int Smart_Delim_Anywhere = 0x01;
    public static final int Smart_Delim_Wordonly = 0x02;

    //user word
    //CONTEXT
    public static final int Smart_UserWord_Context_Bit = 0x0000FFFF;

    /**
     * Context values are read through the 0x0000FFFF mask. EMAIL is 0xF000, which contains the
     * NUMBER, SUGGESTION and SUGGESTION_IMG bits, so (flags & EMAIL) != 0 is also true for those
     * three. To single out EMAIL, compare (flags & 0xF000) == 0xF000.
     */
    public static final int SMART_WORDCONTEXT_OTHER     = 0x00000000;
    public static final int SMART_WORDCONTEXT_CONTACT	= 0x00000001;
    public static final int SMART_WORDCONTEXT_KEY		= 0x00000002;
    public static final int SMART_WORDCONTEXT_HWR		= 0x00000004;
    public static final int SMART_WORDCONTEXT_PARTJIANPIN	= 0x00000008;
    public static final int SMART_WORDCONTEXT_SUBCONTACT	= 0x00000020;
    public static final int SMART_WORDCONTEXT_JIANPIN	= 0x00000040;
    public static final int SMART_WORDCONTEXT_IMPORT		= 0x00000080;
    public static final int SMART_WORDCONTEXT_DELETED	= 0x00000100;
    public static final int SMART_WORDCONTEXT_NUMBER		= 0x00001000;
    public static final int SMART_WORDCONTEXT_SUGGESTION    = 0x00002000;
    public static final int SMART_WORDCONTEXT_SUGGESTION_IMG    = 0x00004000;
    public static final int SMART_WORDCONTEXT_EMAIL		= 0x0000F000;

    //LOCATION
    public static final int Smart_UserWord_Location_Bit = 0x0000FF00;

    /**
     * Location values are read through the 0x0000FF00 mask. POEMDICT is 0x4, below that mask, so
     * masking drops it. MAIN is 0x100, the same as SMART_WORDCONTEXT_DELETED, so a context value
     * and a location value cannot be told apart by their numbers alone.
     */
    public static final int SMART_WORDLOCATION_UNKNOWN	= 0x00000000;
    public static final int SMART_WORDLOCATION_MAIN		= 0x00000100;
    public static final int SMART_WORDLOCATION_HOT		= 0x00000400;
    public static final int SMART_WORDLOCATION_ADAPT	= 0x00000200;
    public static final int SMART_WORDLOCATION_USERASSOCIATE = 0x00008000;
    public static final int SMART_WORDLOCATION_POEMDICT	= 0x00000004;
    public static final int SMART_WORDLOCATION_AUXI		= 0x00000800;
    public static final int SMART_WORDLOCATION_CLASS	= 0x00001000;

    public static final int SMART_WORDLOCATION_CPHRASE	= 0x00002000;
    public static final int SMART_WORDLOCATION_EMOJI	= 0x00004000;

    /**
     * Word flags use bits 0 and 1 and bits 16 through 23, each one a single bit, so several can be
     * set on one word with OR.
     */
    public static final int SMART_WORDFLAGS_ZN_EN		= 0x00000001;
    public static final int SMART_WORDFLAGS_EN			= 0x00000002;
    public static final int SMART_WORDFLAGS_FUZZYED		= 0x00020000;

    public static final int SMART_WORDFLAGS_RESERVED	= 0x00010000;
    public static final int SMART_WORDFLAGS_ASSOCIATE	= 0x00040000;
    public static final int SMART_WORDFLAGS_CORRECTED	= 0x00080000;
    public static final int SMART_WORDFLAGS_FULLMATCH	= 0x00100000;
    public static final int SMART_WORDFLAGS_MAINSENTENCE= 0x00200000;// 直接上墙
    public static final int SMART_WORDFLAGS_RNN	        = 0x00400000; // RNN择优上墙
    public static final int SMART_WORDFLAGS_ERRTIP		= 0x00800000;// 错误修正tip可以上墙

    /**
     * WHOLE is 6 and SINGLE is 0, so a filter argument is compared by value rather than tested as
     * a bit.
     */
    public static final int SMART_STROKE_FILTER_WHOLE	= 0x00000006;
    public static final int SMART_STROKE_FILTER_SINGLE	= 0x00000000;

    /**
     * Value 8 is the ASCII backspace control character.
     */
    public static final char SMART_DELETE_CHAR	= 8;

    /**
     * smart prediction return value defined
     */
    public static final int SMART_POP_STACK         = 101;
    /**
     * 101 to 103 appear under two spellings with equal values, so a result matches either name.
     */
    public static final int SMART_EFFECTIVE_DEL     = 102;
    public static final int SMART_NOTHING_TO_DEL    = 103;

    /**
     * These return values run from 101 to 108.
     */
    public static final int Smart_PopStack          = 101;
    public static final int Smart_EffectiveDEL      = 102;
    public static final int Smart_NothingToDEL      = 103;
    public static final int Smart_UselessInput      = 104;
    public static final int Smart_UselessSep        = 105;
    public static final int Smart_ReachLimit        = 106;
    public static final int Smart_FinishDecoding    = 107;
    public static final int Smart_ChoosePinyinToEnd = 108;

    /**
     * 智能错误类型
     */
    public static final int INVALID_POS_X_Y         = -1;
    /**
     * These share 104 to 106 with Smart_UselessInput, Smart_UselessSep and Smart_ReachLimit.
     */
    public static final int INPUT_ERROR_FIRST_PARTICIPLES_OPERATOR = 104;
    public static final int INPUT_ERROR_DUPLICATED_PARTICIPLES_OPERATOR = 105;
    public static final int INPUT_ERROR_REACH_MAX_LEN = 106;
    /**
     * A packed predict value keeps the prefix position in bits 24 to 28, extracted with (v &
     * PREDICT_PREFIX_POS_MASK) >> PREDICT_PREFIX_OFFSET. For example, 0x23000000 has bit 29 set
     * and a prefix position of (0x23000000 & 0x1F000000) >> 24 = 3. Five bits cap the position at
     * 31.
     */
    public static final int PREDICT_MASK = 0x20000000;      //bit 29
    public static final int PREDICT_PREFIX_POS_MASK = 0x1F000000; //bit 28 ~ 24
    public static final int PREDICT_PREFIX_OFFSET   = 24;       //prefix pos offset 24

    // sequence correct type
    public static final int SMART_CORRECT_TYPE_MORE = 0x00000002;
    /**
     * Each correction type is its own bit, 1, 2, 4 or 8, so one value can report several kinds at
     * once; KEY | REVERSE is 0x9.
     */
    public static final int SMART_CORRECT_TYPE_KEY  = 0x00000001;
    public static final int SMART_CORRECT_TYPE_LESS = 0x00000004;
    public static final int SMART_CORRECT_TYPE_REVERSE = 0x00000008;

    /**
     * emoji labels predict related type
     */
    public static final int V_SMART_UNDEFINE    =   -1;    // init value to mark the resource not loaded
    /**
     * Closed and open are 0 and 1, both distinct from the -1 not-loaded marker.
     */
    public static final int V_SMART_CLOSE       = 0;
    public static final int V_SMART_OPEN        = 1;

    //用于smart进行emoji与符号转换标识
    public static final int SMART_EMOJI_INPUT        = 1;
    public static final int SMART_EMOJI_ASSOCIATE    = 2;

    //用于smart上屏，返回上屏内容信息
    public static final int SMART_KEY_FLAG_UNDEF     = 0x00000000;
    /**
     * Each key flag is one bit, so a slide in upper case is 0x3; UNDEF, 0, means no flag is set.
     */
    public static final int SMART_KEY_FLAG_IS_SLIDE  = 0x00000001;
    public static final int SMART_KEY_FLAG_UPPER     = 0x00000002;
    public static final int SMART_KEY_FLAG_DETERMIN  = 0x00000004;

    /**
     * fd资源类型
     */
    public static final int SMART_FD_RES_TYPE_PINYIN_SYMBOL    = 10001;    //pinyin skb
    /**
     * FD resource ids run from 10001 and the internal chunk ids below run from 10101, so the two
     * kinds never share a value.
     */
    public static final int SMART_FD_RES_TYPE_PINYIN_MAPPING   = 10002;    //拼音mapping文件
    public static final int SMART_FD_RES_TYPE_STROKE_MAPPING   = 10003;    //笔画mapping文件
    public static final int SMART_FD_RES_TYPE_SEQUENCECORRECT  = 10004;    //纠错模型fd
    public static final int RES_FD_TYPE_NNIMERESOURCE  = 10005;    // cnn
    public static final int RES_FD_TYPE_RNN_ENGINE  = 10006;    // rnn 图模型资源

    /**
     * 内部chunk资源
     */
    public static final int SMART_FILE_RES_TYPE_MAIN_DICT       = 10101; // binary 词库
    /**
     * The chunk ids run in sequence from 10101 to 10110.
     */
    public static final int SMART_FILE_RES_TYPE_AUXI_DICT       = 10102; // binary 辅助词库
    public static final int SMART_FILE_RES_TYPE_MORE_DICT       = 10103; // more user 模型建模等
    public static final int SMART_FILE_RES_TYPE_HOT_DICT        = 10104; // hot 模型建模等
    public static final int SMART_FILE_RES_TYPE_BLACK_LIST      = 10105; // black user 模型建模等
    public static final int SMART_FILE_RES_TYPE_ERROR_SYLLABLE  = 10106; // 易错音节
    public static final int SMART_FILE_RES_TYPE_SIMPLE_TRAD     = 10107; // 简繁转换
    public static final int SMART_FILE_RES_TYPE_CLASS_DICT_POEM = 10108; // 分类词库 - 诗词
    public static final int SMART_FILE_RES_TYPE_ERROR_HOT       = 10109;
    public static final int SMART_FILE_RES_TYPE_CONTACT_NAME    = 10110; // 通讯录姓名字库

    /**
     * The fail result is -1 and the over-the-limit result is 0.
     */
    public static final int SMART_CUSTOM_LOAD_FAIL              = -1;
    public static final int SMART_CUSTOM_LOAD_OVER_MAX_CNT      = 0;

    public static final int SMART_CUSTOM_DICT_FORMAT_BIN         = 0;
    public static final int SMART_CUSTOM_DICT_FORMAT_TEXT        = 1;
    /**
     * CPHRASE is 1 and EMOJI is 2, overlapping the format values BIN = 0 and TEXT = 1 just above,
     * so which meaning applies depends on the argument the value is passed as.
     */
    public static final int SMART_CUSTOM_DICT_CPHRASE            = 1;
    public static final int SMART_CUSTOM_DICT_EMOJI              = 2;

    public static final int SMART_USER_DICT_FORMAT_BIN = 0;

    public static final int SMART_USER_DICT_FORMAT_TEXT = 1;

    // user associate dictionary flags
    public static final int ASSOCIATE_FLAG_ADD                  = 0;
    /**
     * The edit operations run from 0 to 4 and the load/save modes below reuse 0 to 2, so, for
     * example, 1 means ADD_INTERNAL in one argument and SAVE_AS_BIN in another.
     */
    public static final int ASSOCIATE_FLAG_ADD_INTERNAL         = 1;
    public static final int ASSOCIATE_FLAG_DELETE_ONCE          = 2;
    public static final int ASSOCIATE_FLAG_DELETE_THOROUGH      = 3;
    public static final int ASSOCIATE_FLAG_DELETE_MEMORY        = 4;
    public static final int ASSOCIATE_FLAG_LOAD_BIN             = 0;
    public static final int ASSOCIATE_FLAG_SAVE_AS_BIN          = 1;
    public static final int ASSOCIATE_FLAG_LOAD_TXT             = 2;

    // smart prediction type
    public static final int SWYPE_LAYOUT_TYPE_26_KEY =  0x1A;
    /**
     * 0x1A is 26 and 0x09 is 9, matching the key counts in the names.
     */
    public static final int SWYPE_LAYOUT_TYPE_9_KEY  =  0x09;

    //smart decoder pinyin type
    public static final int SMART_STRING_TYPE_INPUT_SPELL   = 0;
    public static final int SMART_STRING_TYPE_INPUT_PINYIN_CLOUD   = 1;

    //predict use smart acc param
    public static final int SHUANGPIN_CLOSE                             = 0;
    /**
     * Zero turns double pinyin off, and 1 to 7 each select one scheme.
     */
    public static final int SHUANGPIN_ZHINENG_ABC                       = 1;
    public static final int SHUANGPIN_WEIRUAN_SHUANGPIN                 = 2;
    public static final int SHUANGPIN_PINYIN_JIAJIA                     = 3;
    public static final int SHUANGPIN_XIAOHE_SHUANGPIN                  = 4;
    public static final int SHUANGPIN_ZIGUANG_SHUANGPIN                 = 5;
    public static final int SHUANGPIN_ZIRANMA                           = 6;
    public static final int SHUANGPIN_SOUGOU_SHUANGPIN                  = 7;

    //for mixed chinese
    public static final int CHINESE_SIMPLE = 0; // 简体中文
    public static final int CHINESE_TRADITIONAL = 1; // 繁体中文
    /**
     * The conversion direction reuses 1, the value of CHINESE_TRADITIONAL. The convert-type
     * constants below alias the simple and traditional values directly.
     */
    public static final int CHINESE_SIMPLE_TO_TRADITIONAL = 1;
    public static final int CHINESE_TRADITIONAL_TO_SIMPLE = 2;

    public static final int SMART_CONVERT_TYPE_SIMPLE_CN = CHINESE_SIMPLE;
    public static final int SMART_CONVERT_TYPE_TRADITIONAL_CN = CHINESE_TRADITIONAL;

    // cloud candidate position
    public static final int CLOUD_POS                                   = 1;

    // for update searchSug pos+pinyin param in predict
    public static final int DEFAULT_POS_PINYIN_CLOUD_WHEN_SEARCHSUG     = 1;

    //for engine param
    public static final int SMART_ENGINE_PARAM_UPPER_CASE_MODE          = 5; // 大写模式
    /**
     * Parameter ids are not declared in numeric order; TOP_N_VALUE is 16 while the line above it
     * is 17.
     */
    public static final int SMART_ENGINE_PARAM_ENUASSEMOJI              = 8; // 中文联想情景表情结束
    public static final int SMART_ENGINE_PARAM_ENCUSTOMEMOJI            = 9; // 终身学习情景表情结束
    public static final int SMART_ENGINE_PARAM_ENCUSTOMPHRASE           = 10; // 终身学习常用语结束
    public static final int SMART_ENGINE_PARAM_ENGDICT_ENG_PENALTY      = 17; // 英文权重修改
    public static final int SMART_ENGINE_PARAM_TOP_N_VALUE              = 16; // N value

    public static final int SMART_ENGLISH_LOWER = 0; // 小写
    public static final int SMART_ENGLISH_UPPER = 1; // 大写
    public static final int SMART_LAYOUT_26_KEY_FUZZY = 0x00020000;
    public static final int SMART_LAYOUT_STROKE = 0;

//  engineparam type
    public static final int SMART_PARAM_DECODE_PARAMS           = 13;

//  DECODE PARAMS VALUE
    public static final int SMART_DECODE_PARAM_DEFAULT_ALL_ON   = 1;
    public static final int SMART_DECODE_PARAM_DEFAULT_ALL_OFF  = 2;

//  singature check status type
    public static final int SMART_SINGATURE_CHECK_STATUS_PARM_ERROR     = -12;
    public static final int SMART_SINGATURE_CHECK_STATUS_THREAD_CREATE_FAIL = -11;
    public static final int SMART_SINGATURE_CHECK_STATUS_INIT           = -10;
    public static final int SMART_SINGATURE_CHECK_STATUS_FAIL           = -5;


    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 milliseconds, which is three hours and fits well within int
     * range.
     */
    public static final int SAVE_USER_DICT_INTERVAL = 3 * 60 * 60 * 1000;

    /**
     * The extra value packs three fields: correction in bits 0 to 3, edit in bits 4 to 11, and
     * back-delete in bits 12 to 15. For example, 0x3051 gives 0x1 for correction, (0x3051 & 0xFF0)
     * >> 4 = 5 for edit, and (0x3051 & 0xF000) >> 12 = 3 for back-delete.
     */
    public static final int SMART_EXTRA_HAS_CORRECT_MASK = 0x0000000f;
    public static final int SMART_EXTRA_EDIT_MASK   = 0x00000ff0;
    public static final int SMART_EXTRA_BACK_DEL_MASK    = 0x0000f000;

}
