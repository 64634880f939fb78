package com.iflytek.inputmethod.smart.api.entity;

/**
 * 候选词的引擎信息：上下文类型、位置、标志位、词值和附加值
 */
public class ResultNodeInfo {

    private short wordContext;

    private short wordLocation;

    private int flagInfo;

    private short value;

    private short pad;

    public short getWordContext() {
        return wordContext;
    }

    public void setWordContext(short wordContext) {
        this.wordContext = wordContext;
    }

    public short getWordLocation() {
        return wordLocation;
    }

    public void setWordLocation(short wordLocation) {
        this.wordLocation = wordLocation;
    }

    public int getFlagInfo() {
        return flagInfo;
    }

    public void setFlagInfo(int flagInfo) {
        this.flagInfo = flagInfo;
    }

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    public short getPad() {
        return pad;
    }

    public void setPad(short pad) {
        this.pad = pad;
    }

    /**
     * Returns every field to the value a new object has, so an instance can be reused; a new field
     * must also be added here, in copyTo and in toString.
     */
    public void reset() {
        wordContext = 0;
        wordLocation = 0;
        flagInfo = 0;
        value = 0;
        pad = 0;
    }

    /**
     * Overwrites all five fields of target, which must not be null; this object is left unchanged.
     */
    public void copyTo(ResultNodeInfo target) {
        target.wordContext = wordContext;
        target.wordLocation = wordLocation;
        target.flagInfo = flagInfo;
        target.value = value;
        target.pad = pad;
    }

    @Override
    public String toString() {
        // Fields in declaration order, comma-separated; a new or reset object prints "0,0,0,0,0".
        return wordContext + "," + wordLocation + "," + flagInfo + "," + value + "," + pad;
    }
}
