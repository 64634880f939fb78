package com.iflytek.inputmethod.depend.input.clipboard;

/**
 * Constants of the clipboard history store.
 */
public class ClipBoardConstant {

    /** Version of the clipboard history database. */
    public static final int DATABASE_VERSION = 1;
}
