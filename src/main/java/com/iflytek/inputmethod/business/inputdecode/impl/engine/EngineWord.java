/*
 * Holds one engine word: its string and an integer type.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.engine;

/**
 * 引擎词数据类
 */
public class EngineWord {

    public String mWord; /*词串*/
    public int mType;
}
