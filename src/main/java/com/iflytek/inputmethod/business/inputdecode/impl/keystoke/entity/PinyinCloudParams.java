/*
 * Int identifiers 1 to 5, one per parameter name, with no duplicates; 0 is unassigned.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

public class PinyinCloudParams {

    public static final int METHOD = 1;
    public static final int FUZZY = 2;
    public static final int LANG = 3;
    public static final int TIMEOUT = 4;
    public static final int CHARSET = 5;

}
