package com.iflytek.inputmethod.speech.api.entity;

/**
 * One candidate reading of a word with its confidence score.
 */
public class CandidateWord
{
    public String sWord; //对应识别的文字或拼音
    public int nScore; //对应结果的置信度
}
