/*
 * Holds fixed names of dictionary, engine and resource files, numeric engine resource type codes
 * and a retry count. Three methods build folder paths on external storage for dictionaries, the
 * RNN engine and the AI engine.
 */
package com.iflytek.inputmethod.smart.api.entity;

import com.iflytek.common.util.system.SdCardUtils;

public final class EngineConstants {

    public static final String CUT_POSTFIX = ".cut";

    public static final String OEM_BLACK_LIST_NAME = "oemBlacklist.bin";
    public static final String ERROR_HOT = "error_hot.lit";
    public static final String ERROR_SYLLABLE = "error_syllable.lit";

    public static final String SIMPLE_TRAD = "simple_trad.lit";


    public static final String ASSETS_MAIN_DICT = "maindict.lit";
    public static final String ASSETS_AUXI_DICT = "englishdict.lit";
    public static final String ASSETS_MORE_DICT = "spzdict.lit";
    public static final String ASSETS_HCR_DICT = "hcrdict.dat";

    public static final String EMOJI_ASS_NAME = "uass_emoji.jet";

    public static final String CONTACT_NAME = "contact_name.bin";
    
    public static final String RNN_SRC_NAME = "rnn.zip";
    public static final String AI_SRC_NAME = "ai.zip";
    public static final String RNN_ENGINE_NAME = "rnn.so";
    public static final String AI_ENGINE_RES_NAME = "smartres.lit";

    /**
     * Each path joins the external storage directory to a fixed folder and ends in a slash, so a
     * file name can be appended as is; for example getDictPathInSd() + ASSETS_MAIN_DICT gives a
     * path ending in /iFlyIME/dict/maindict.lit.
     */
    public static String getDictPathInSd() {
        return SdCardUtils.getExternalStorageDirectory() + "/iFlyIME/dict/";
    }
    public static String getRnnEnginePathInSd() {
        return SdCardUtils.getExternalStorageDirectory() + "/iFlyIME/rnn/";
    }
    public static String getAiEnginePathInSd() {
        return SdCardUtils.getExternalStorageDirectory() + "/iFlyIME/ai/";
    }

    /**
     * Five distinct type codes from 1 to 5, one per kind of engine resource.
     */
    public static final int E_PERSONAL_DICT = 1;
    public static final int E_RNN_ENGINE = 2;
    public static final int E_BLACK_LIST = 3;
    public static final int E_HOT_WORD = 4;
    public static final int E_AI_ENGINE = 5;

    public static final int ENGINE_RETRY_CNT = 3;

}
