/*
 * Holds one handwriting recognition result as its text, an integer confidence and a source type.
 * The constructor sets the source to LOCAL, so only setSourceType marks it CLOUD. The text stays
 * null until setResult is called.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity;

/**
 * Hcr结果体类
 */

public class HcrResult {

    private String result;

    private int confidence;

    private SourceType sourceType;

    public HcrResult() {
        sourceType = SourceType.LOCAL;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public int getConfidence() {
        return confidence;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public SourceType getSourceType() {
        return sourceType;
    }
}
