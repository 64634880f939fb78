/*
 * Shared integer codes for status values, error results and data types, kept as static constants
 * with no state or methods.
 */
package com.iflytek.inputmethod.depend.settingprocess.constants;

public class AccountConstants {
    public static final int DOUTU_MAX_BACK_UP_COUNT = 999;
    /**
     * Values repeat across sets (E_ALL and E_NO_ERR are 0, E_BACKUP and E_NORMAL are 1, E_RECOVER
     * and E_RUNNING are 2), so a code is read against the set the caller expects.
     */
    public static final int E_ALL = 0;
    public static final int E_BACKUP = 1;
    public static final int E_ERROR = 4;
    public static final int E_FINISH = 3;
    /**
     * Error codes -1 to -3 are negative, but E_ERROR is 4.
     */
    public static final int E_NET_ERR = -2;
    public static final int E_NORMAL = 1;
    public static final int E_NO_ERR = 0;
    public static final int E_OTHER_ERR = -3;
    public static final int E_RECOVER = 2;
    public static final int E_RUNNING = 2;
    public static final int E_SDCARD_ERR = -1;
    public static final int TYPE_ASSOCIATE_PAIR = 5;
    public static final int TYPE_CLIP_BOARD = 15;
    public static final int TYPE_CUSTOME_PHRASE = 4;
    public static final int TYPE_DOU_TU = 9;
    public static final int TYPE_EMOTICON = 8;
    public static final int TYPE_EXPRESSION_PACKAGE = 10;
    public static final int TYPE_SETTING = 3;
    public static final int TYPE_SHOP_SKIN = 13;
    public static final int TYPE_SKIN = 13;
    public static final int TYPE_SPEECH_DICT = 12;
    public static final int TYPE_USER_DEF_SKIN = 14;
    public static final int TYPE_USER_DICT = 2;
    public static final int TYPE_USER_PHRASE = 11;
}
