/*
 * Holds constants shared by the engine code: NEON check result codes, resource-type bit masks with
 * matching load-error flags, native library names with their digest strings and sizes, command
 * codes and engine type flags. The class has no behaviour. All values are compile-time constants,
 * so Java inlines them into callers, and changing one needs those callers recompiled.
 */
package com.iflytek.inputmethod.service.smart.engine;

public class LocalEngineConstants {
    /**
     * Bits 0x100 and 0x200 lie above the 0 to 2 range of the plain codes below, so either can be
     * ORed with one of them without overlap, e.g. 1 | 0x100 = 0x101.
     */
    public static final int NEON_CHECK_SUPPORT_AIENGINE= 0x00000100;
    public static final int NEON_CHECK_UNSUPPORT_AIENGINE= 0x00000200;
    
    public static final int NEON_CHECK_DEFAULT=0;
    /**
     * The only negative code in this group.
     */
    public static final int NEON_CHECK_CRASH=-1;
    public static final int NEON_CHECK_SUPPORT=1;
    public static final int NEON_CHECK_UNSUPPORT=2;
    
    public static final int SMART_SUB_METHOD_NO_NUM= 0;
    public static final int SMART_SUB_METHOD_HAVE_NUM= 100;
    /**
     * The auxiliary bit 0x02 fills the gap between RES_TYPE_MAIN_DICT 0x01 and RES_TYPE_MORE_DICT
     * 0x04 below.
     */
    public static final int RES_TYPE_AUXI_DICT= 0x02;
    public static final int USER_WORD_MAX=9;
    public static final int ENGLISH_USER_WORD_MAX=30;
    /**
     * Evaluates to 102400.
     */
    public static final int ASSETS_RES_BLOCK_SIZE=1024*100;
    public static final String PREFIX_SPLIT="/";
    public static final String ASSETS_LIBS_DIR="files";
    public static final int AI_ENGINE_VER = 1;
    public static final int RNN_ENGINE_VER = 3;
    public static final int AI_MAX_CPU_FREQ = 14400000;

    /**
     * Negative values, so they never collide with the positive flag values that follow.
     */
    public static final int LOAD_ERROR_MAIN_DICT = -1;
    public static final int LOAD_ERROR_AUXI_DICT = -2;
    public static final int LOAD_ERROR_MORE_DICT = -3;
    public static final int LOAD_ERROR_ERROR_SYLLABLE = -4;
    public static final int LOAD_ERROR_SIMPLE_TRADITIONAL = -5;
    public static final int LOAD_ERROR_ERROR_HOT = -6;
    
    /**
     * Powers of two from 0x01 to 0x20, so several can share one mask, e.g. user dict plus hot dict
     * is 0x02 | 0x08 = 0x0A. Each equals the RES_TYPE flag of the same name shifted right by six:
     * 0x40 >> 6 = 0x01 and 0x800 >> 6 = 0x20.
     */
    public static final int LOAD_ERROR_CONTACT_NAME = 0x01;
    public static final int LOAD_ERROR_USER_DICT = 0X02;
    public static final int LOAD_ERROR_USER_ASS = 0X04;
    public static final int LOAD_ERROR_HOT_DICT = 0x08;
    public static final int LOAD_ERROR_EMOJI_ASS = 0x10;
    public static final int LOAD_ERROR_BLACK_LIST = 0x20;
    
    /**
     * Together with RES_TYPE_AUXI_DICT these twelve flags take every bit from 0x01 to 0x800
     * exactly once, so all of them ORed give 0xFFF.
     */
    public static final int RES_TYPE_MAIN_DICT = 0x01;
    public static final int RES_TYPE_MORE_DICT = 0x04;
    public static final int RES_TYPE_ERROR_SYLLABLE = 0x08;
    public static final int RES_TYPE_SIMPLE_TRADITIONAL = 0x10;
    public static final int RES_TYPE_ERROR_HOT = 0x20;
    
    public static final int RES_TYPE_CONTACT_NAME = 0x40;
    public static final int RES_TYPE_USER_DICT = 0X80;
    public static final int RES_TYPE_USER_ASS = 0X100;
    public static final int RES_TYPE_HOT_DICT = 0X200;
    public static final int RES_TYPE_EMOJI_ASS = 0X400;
    public static final int RES_TYPE_BLACK_LIST = 0X800;
    
    /**
     * Each name pairs by prefix with a digest string and a size constant below.
     */
    public static final String ENGINE_SO_NAME = "smartaiwrite-jni-v1223";
    public static final String HANGUL_ENGINE_SO_NAME = "hangul";
    public static final String JAP_ENGINE_SO_NAME = "wnndict";
    public static final String AI_ENGINE_SO_NAME = "encdec-jni-v1";
    
    public static final String ENGINE_SO_MD5 = "1ef19c255055a32060e1f6acc81032e8";

    
    /**
     * Holds two hex digest strings, where each other library has a single one.
     */
    public static final String[] RNN_ENGINE_MD5 = {"8544052E15B7072C41B937A74B3602B4","8ACD4E74042DA30B1016BC1D774195F9"};
    public static final String AI_ENGINE_SO_MD5 = "c4e07e4ff63941607a9235b4040e1d3c";
    public static final String HANGUL_ENGINE_SO_MD5 = "a1e4bfbf84f14165cc0ec3a45ec7cee4";
    public static final String JAP_ENGINE_SO_MD5 = "a1e4bfbf84f14165cc0ec3a45ec7cee4";
    public static final int CMD_ENTER = 0x0D;
    public static final int CMD_SPACE = 0x09;
    public static final int CMD_DEL = 0x08;
    public static final int CMD_CLEAR = 0x1E;
    
    public static final String D_SUCCESS = "d_success";
    
    public static final String C_INPUTLOG_CHOOSE_TOPN = "010236";
    public static final String FT85007 = "FT85007";
    /**
     * Separate bits, so both engines fit in one mask as 0x03.
     */
    public static final int ENGINE_TYPE_HCR = 0x01;
    public static final int ENGINE_TYPE_KEYSTOKE = 0x02;
    
    public static final int RETURN_CODE_OK = 1;
    /**
     * Sizes pair by prefix with the library names above.
     */
    public static final int ENGINE_LIBS_SIZE = 3718320;
    public static final int AI_ENGINE_LIBS_SIZE = 345420;
    public static final int HANGUL_ENGINE_LIBS_SIZE = 63248;
    public static final int JAP_ENGINE_LIBS_SIZE = 63248;
}
