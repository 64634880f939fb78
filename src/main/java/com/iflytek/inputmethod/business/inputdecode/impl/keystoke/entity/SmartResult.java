/*
 * Candidate entry implementing ICandidateWord: getWord and getInfo satisfy the interface, while
 * the code string is extra and reachable only through this class's own accessors.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.ICandidateWord;

/**
 * 智能拼音结果
 */
public class SmartResult implements ICandidateWord {

    /**
     * 候选词
     */
    private String word;
    /**
     * 候选词编码
     */
    private String code;
    /**
     * 候选词信息
     */
    private int info;

    @Override
    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int getInfo() {
        return info;
    }

    /**
     * The info int is stored as given, without masking or validation.
     */
    public void setInfo(int info) {
        this.info = info;
    }

}
