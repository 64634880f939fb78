package com.iflytek.inputmethod.blc.entity;

/**
 * A banner of the app recommend page.
 */
public class RecommendBannerInfo {

    /**
     * Every id here is a string, null until its setter is called.
     */
    private String mId;
    private String mTypeId;
    /**
     * Kept as a string. Compared as text, "10" comes before "9", so numeric order needs parsing
     * first.
     */
    private String mSortNo;
    private int mAction;
    private String mActionParam;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setTypeId(String typeId) {
        mTypeId = typeId;
    }

    public String getSortNo() {
        return mSortNo;
    }

    public void setSortNo(String sortNo) {
        mSortNo = sortNo;
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public String getActionParam() {
        return mActionParam;
    }

    public void setActionParam(String actionParam) {
        mActionParam = actionParam;
    }
}
