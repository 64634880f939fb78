/*
 * Mutable holder for one user-made phrase: the typed input text, the phrase produced as output,
 * and an int position. Values are stored as given without checks; the strings start null and the
 * position 0 until set.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

/**
 * 自造词
 */
public class CustomPhrases {

    /**
     * 输入字
     */
    private String inputWords;
    /**
     * 候选词
     */
    private String outputPhrases;
    /**
     * 文本位置
     */
    private int resultPos;

    public String getInputWords() {
        return inputWords;
    }

    public void setInputWords(String inputWords) {
        this.inputWords = inputWords;
    }

    public String getOutputPhrases() {
        return outputPhrases;
    }

    public void setOutputPhrases(String outputPhrases) {
        this.outputPhrases = outputPhrases;
    }

    public int getResultPos() {
        return resultPos;
    }

    public void setResultPos(int resultPos) {
        this.resultPos = resultPos;
    }

}
