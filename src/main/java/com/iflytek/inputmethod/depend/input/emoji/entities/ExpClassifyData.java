package com.iflytek.inputmethod.depend.input.emoji.entities;

/**
 * A classification (tab) of the expression shop: its id and name.
 */
public class ExpClassifyData {

    /**
     * Public fields, null until set.
     */
    public String mId;
    public String mName;
}
