/*
 * Carries fee details as three plain strings (a URL, a type and a description) on top of
 * BasicInfo. Each getter returns exactly what its setter last stored, with no checks or parsing.
 */
package com.iflytek.business.operation.entity;

/**
 * 资费余额
 */
public class FeeInfo extends BasicInfo {

    protected String mFeeUrl;
    protected String mFeeType;
    protected String mFeeDesc;

    public String getFeeUrl() {
        return mFeeUrl;
    }

    public void setFeeUrl(String value) {
        mFeeUrl = value;
    }

    public String getFeeType() {
        return mFeeType;
    }

    public void setFeeType(String value) {
        mFeeType = value;
    }

    public String getFeeDesc() {
        return mFeeDesc;
    }

    public void setFeeDesc(String value) {
        mFeeDesc = value;
    }
}
