package com.iflytek.inputmethod.speech.api.entity;

public class CandidateKeyWord
{
    public int nScore; //对应结果的置信度
    /**
     * Has no default, so it is null until the producer sets it.
     */
    public String[] aKeyWord; //对应结果的关键词列表
}
