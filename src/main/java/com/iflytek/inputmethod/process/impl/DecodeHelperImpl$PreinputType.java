/*
 * Names two kinds of preinput text handling: NORMAL and MATCH.
 */
package com.iflytek.inputmethod.process.impl;

public enum DecodeHelperImpl$PreinputType {
    NORMAL,
    MATCH
}
