package com.iflytek.inputmethod.blc.entity;

/**
 * One name/value parameter of a ProtocolParams set.
 */
public class ProtocolParam {
    /**
     * Both fields are final, so a parameter never changes after construction.
     */
    public final String mName;
    public final String mValue;

    public ProtocolParam(ProtocolParams params, String name, String value) {
        mName = name;
        mValue = value;
    }
}
