/*
 * Single-letter key strings; WORD, CODE, ACTION and LINK share their names with
 * PinyinCloudResult's properties.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

public class PinyinCloudField {

    public static final String RESULT = "r";
    public static final String WORD = "w";
    public static final String CODE = "c";
    public static final String ACTION = "a";
    public static final String LINK = "l";

    public static final String PARAMS = "p";
    public static final String METHOD = "m";
    public static final String FUZZY = "f";
    /**
     * Same string as LINK, just as INNER_CODE equals INPUTS, so matching by string alone cannot
     * tell either pair apart.
     */
    public static final String LANG = "l";
    public static final String INPUTS = "i";
    public static final String INNER_CODE = "i";
    public static final String SESSION_ID = "s";

}
