/*
 * A pooled candidate result holding a word, its code, a filtered word, a bitmap, a type and a
 * ResultNodeInfo. doRecycle clears it for reuse, and copyTo fills another instance from it.
 */
package com.iflytek.inputmethod.smart.api.entity;

import android.graphics.Bitmap;

import com.iflytek.inputmethod.common.objectpool.RecyclableObject;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;

public class SmartResult extends RecyclableObject implements ICandidateWord {

    private String word;
    private String code;
    /**
     * Created once with the object and never replaced, because there is no setter. doRecycle
     * resets it and copyTo copies into the target's own instance, so a reference taken from
     * getInfo stays tied to this result.
     */
    private ResultNodeInfo info = new ResultNodeInfo();
    private Bitmap bitmapData;
    private int type;

    private String filteredWord;
    
    @Override
    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getFilteredWord() {
        return filteredWord;
    }

    public void setFilteredWord(String filteredWord) {
        this.filteredWord = filteredWord;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public ResultNodeInfo getInfo() {
        return info;
    }
    /**
     * These setters write straight into info, so their values show up through getInfo.
     */
    public void setWordContext(short cxt) {
        info.setWordContext(cxt);
    }
    public void setWordLocation(short loc) {
        info.setWordLocation(loc);
    }
    public void setWordFlagInfo(int flag) {
        info.setFlagInfo(flag);
    }
    public void setWordValue(short value) {
        info.setValue(value);
    }
    public void setWordPad(short pad) {
        info.setPad(pad);
    }
    public Bitmap getBitmapData() {
        return bitmapData;
    }

    public void setBitmapData(Bitmap bitmapData) {
        this.bitmapData = bitmapData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void doRecycle() {
        this.word = null;
        this.code = null;
        this.info.reset();
        this.bitmapData = null;
        this.type = 0;
        this.filteredWord = null;

    }

    /**
     * Strings and the bitmap are copied as references, so both results share one Bitmap object.
     * info goes through ResultNodeInfo.copyTo into the target's existing info.
     */
    public void copyTo(SmartResult result) {
        result.code = this.code;
        this.info.copyTo(result.info);
        result.word = this.word;
        result.bitmapData = this.bitmapData;
        result.type = this.type;
        result.filteredWord = this.filteredWord;
    }

}
