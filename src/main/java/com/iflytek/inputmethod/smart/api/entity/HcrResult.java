package com.iflytek.inputmethod.smart.api.entity;

import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;

/**
 * One handwriting recognition result: its text, where it came from and the engine's info.
 */
public class HcrResult implements ICandidateWord {

    private String result;

    /**
     * Defaults to LOCAL, so a cloud result is marked as one only after setSourceType(CLOUD).
     */
    private SourceType sourceType = SourceType.LOCAL;

    /**
     * Created with the object and never replaced, so getInfo never returns null and changes made
     * through it stay on this result.
     */
    private final ResultNodeInfo info = new ResultNodeInfo();

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setWordFlagInfo(int flag) {
        info.setFlagInfo(flag);
    }

    /**
     * Same field as getResult; null until setResult is called.
     */
    @Override
    public String getWord() {
        return result;
    }

    @Override
    public ResultNodeInfo getInfo() {
        return info;
    }
}
