/*
 * Integer codes for layouts, languages, option modes, return codes, input methods, user-word
 * marks, fuzzy-pinyin flags, stroke filters and simplified/traditional types. Layouts sit in the
 * high nibble (Smart_Layout_Bits 0xf0) and input methods in the low nibble
 * (Smart_Input_Method_Bits 0x0f), so the two masks do not overlap; a value such as 0x31 splits
 * into layout 0x30 (26Key_Fuzzy) and method 1 (Pinyin). User-word marks split the same way into a
 * low-byte context and a set of location bits above it.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

/**
 * 键盘布局和语言设置常量
 */
public class SmartConstants {

    final static String className = SmartConstants.class.getSimpleName();

    // Layout Information
    public static final int Smart_Layout_26Key = 0;
    /**
     * Layout values are multiples of 16 inside the 0xf0 mask, not independent flags: 26Key_Fuzzy
     * (48, 0x30) equals 9Key | 13Key, so a layout must be compared as a whole value after masking,
     * not tested bit by bit.
     */
    public static final int Smart_Layout_9Key = 16;
    public static final int Smart_Layout_13Key = 32;
    public static final int Smart_Layout_Stroke = 64;
    public static final int Smart_Layout_26Key_Fuzzy = 48;
    public static final int Smart_Layout_Bits = 0xf0;

    // Language Information
    public static final int Smart_Lang_Unknown = 0;
    /**
     * Languages run from 1 to 49 without gaps, then jump to 126 through 130; code walking a
     * numeric range up to 49 would not reach Korean, Thai, Chinese or Japanese.
     */
    public static final int Smart_Lang_English_US = 1;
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
    /**
     * Japanese at 130 and both Chinese codes exceed 127, so these values do not fit in a signed
     * Java byte.
     */
    public static final int Smart_Lang_Japanese = 130;

    /**
     * Each of the Delim, Emit, Keys and Association groups uses 0 for Unused, so a
     * zero-initialized field selects the unused option.
     */
    public static final int Smart_Delim_Unused = 0;
    public static final int Smart_Delim_Anywhere = 1;
    public static final int Smart_Delim_Wordonly = 2;

    public static final int Smart_Emit_Unused = 0;
    public static final int Smart_Emit_Current = 1;
    public static final int Smart_Emit_History = 2;
    public static final int Smart_Emit_Expansion = 3;

    public static final int Smart_Keys_Unused = 0;
    public static final int Smart_Keys_History = 1;
    public static final int Smart_Keys_Combination = 2;

    public static final int Smart_Association_Unused = 0;
    public static final int Smart_Association_Char = 1;
    public static final int Smart_Association_Word = 2;

    /** SMART_SetInputMethod return codes */
    public static final int Smart_SetIM_MDb_Failed = -2;
    /**
     * Failure codes are negated distinct powers of two (2, 4, 8, 16, 32) and success is 1, so any
     * negative value means failure and zero matches no listed code.
     */
    public static final int Smart_SetIM_Sym_Failed = -4;
    public static final int Smart_SetIM_Map_Failed = -8;
    public static final int Smart_SetIM_UAD_Failed = -16;
    public static final int Smart_SetIM_Aux_Failed = -32;
    public static final int Smart_SetIM_Ret_OK = 1;

    /** Input methods */
    public static final int Smart_Input_Method_Unused = 0;
    /**
     * Methods 1 to 4 fit in the low nibble; masking with Smart_Input_Method_Bits 0x0f removes any
     * layout bits, e.g. 0x14 & 0x0f gives 4, English.
     */
    public static final int Smart_Input_Method_Pinyin = 1;
    public static final int Smart_Input_Method_Stroke = 2;
    public static final int Smart_Input_Method_Wubi = 3;
    public static final int Smart_Input_Method_English = 4;
    public static final int Smart_Input_Method_Bits = 0x0f;

    /** User Word Mark */
    public static final int Smart_UserWord_Context_Other = 0;
    /**
     * Contexts 0 to 4 occupy the low byte and are extracted with Smart_UserWord_Context_Bit 0xff.
     */
    public static final int Smart_UserWord_Context_Contact = 1;
    public static final int Smart_UserWord_Context_Key = 2;
    public static final int Smart_UserWord_Context_Hwr = 3;
    public static final int Smart_UserWord_Context_Hot = 4;
    public static final int Smart_UserWord_Context_Bit = 0xff;

    public static final int Smart_UserWord_Location_Unhit = 0;
    /**
     * Location flags are single bits 8 to 12 and 14, with bit 13 unassigned. They can be ORed with
     * a context, e.g. Main | Key = 0x102.
     */
    public static final int Smart_UserWord_Location_Main = 1 << 8;
    public static final int Smart_UserWord_Location_Adpt = 1 << 9;
    public static final int Smart_UserWord_Location_Hot = 1 << 10;
    public static final int Smart_UserWord_Location_Auxi = 1 << 11;
    public static final int Smart_UserWord_Location_Class = 1 << 12;
    public static final int Smart_UserWord_Location_Sent = 1 << 14;
    /**
     * Evaluates to 65535 - 255 = 65280, i.e. 0xFF00: bits 8 to 15, covering every location flag
     * and none of the context byte. For 0x102 it yields 0x100, Main.
     */
    public static final int Smart_UserWord_Location_Bit = ((1 << 16) - 1) - 0xFF;

    /**
     * SetKeyboardFuzzyPinyinOptions
     */
    public static final int Smart_Fuzzy_None = 0x00000000;
    /**
     * Each fuzzy option is one bit and options combine by OR, e.g. ZH_Z | Z_ZH = 0x3 for both
     * directions; Smart_Fuzzy_None (0) clears them all.
     */
    public static final int Smart_Fuzzy_ZH_Z = 0x00000001;
    public static final int Smart_Fuzzy_Z_ZH = 0x00000002;
    public static final int Smart_Fuzzy_CH_C = 0x00000004;
    public static final int Smart_Fuzzy_C_CH = 0x00000008;
    public static final int Smart_Fuzzy_SH_S = 0x00000010;
    public static final int Smart_Fuzzy_S_SH = 0x00000020;
    public static final int Smart_Fuzzy_F_H = 0x00000040;
    public static final int Smart_Fuzzy_H_F = 0x00000080;
    public static final int Smart_Fuzzy_L_N = 0x00000100;
    public static final int Smart_Fuzzy_N_L = 0x00000200;
    public static final int Smart_Fuzzy_ANG_AN = 0x00000400;
    public static final int Smart_Fuzzy_AN_ANG = 0x00000800;
    public static final int Smart_Fuzzy_ENG_EN = 0x00001000;
    public static final int Smart_Fuzzy_EN_ENG = 0x00002000;
    public static final int Smart_Fuzzy_ING_IN = 0x00004000;
    public static final int Smart_Fuzzy_IN_ING = 0x00008000;
    public static final int Smart_Fuzzy_AZ2az = 0x00010000;
    /**
     * Bits 0x20000 to 0x80000 are unassigned between AZ2az and L_R.
     */
    public static final int Smart_Fuzzy_L_R = 0x00100000;
    public static final int Smart_Fuzzy_R_L = 0x00200000;
    public static final int Smart_Fuzzy_K_G = 0x00400000;
    public static final int Smart_Fuzzy_G_K = 0x00800000;

    /** 笔画过滤 */
    public static final int SMART_STROKE_FILTER_SINGLE = 0;
    public static final int SMART_STROKE_FILTER_WHOLE = 6;

    /** 简繁体类型 */
    public static final int CHINESE_SIMPLE = 0;
    public static final int CHINESE_SIMPLE_TO_TRADITIONAL = 1;
    public static final int CHINESE_TRADITIONAL = 1;
    public static final int CHINESE_TRADITIONAL_TO_SIMPLE = 2;

}
