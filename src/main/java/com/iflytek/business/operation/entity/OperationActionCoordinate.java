/*
 * String codes for the screen positions that operation content can target. Each value has two or
 * four digits, and a four-digit code begins with the two digits of its group: skin codes start
 * with 01, lexicon 02, app codes 04, shortcuts 06, tools 07 and the operation home-page slots 08.
 * EXPRESSION and SETTINGS stand alone as 03 and 05.
 */
package com.iflytek.business.operation.entity;

public class OperationActionCoordinate {
    /**
     * The codes are strings so that the leading zero is part of the value; "0401" read as a number
     * would become 401. Compare them with equals, not ==.
     */
    public static final String APP_RECOMMEND = "0401";

    public static final String APP_HOT_GAMES = "0402";

    public static final String APP_NECESSARY = "0403";

    public static final String EXPRESSION = "03";

    public static final String SETTINGS = "05";

    public static final String SKIN_RECOMMEND = "0101";

    public static final String SKIN_RANKING = "0102";

    public static final String SKIN_CLASSIFY = "0103";

    public static final String LEXICON_HOT = "0201";

    public static final String LEXICON_CLASSIFY = "0202";

    public static final String SHORTCUT_SKIN = "0601";

    public static final String SHORTCUT_LEXICON = "0602";

    public static final String SHORTCUT_APP_RECOMMEND = "0603";

    public static final String TOOLS_FESTIVAL_BLESSING = "0701";

    public static final String TOOLS_OFF_LINE_VOICE = "0702";

    public static final String TOOLS_HANDWRITE_EFFECT = "0703";

    public static final String TOOLS_EXTENSIONS = "0704";

    public static final String OPERATION_HOME_PAGE_ONE = "0801";

    public static final String OPERATION_HOME_PAGE_TWO = "0802";

    public static final String OPERATION_HOME_PAGE_THREE = "0803";

    public static final String OPERATION_HOME_PAGE_FOUR = "0804";
}
