package com.iflytek.inputmethod.depend.input.emoji.convert;

/**
 * One content entry of a converted package's info: the folder of a scene, its name, the scene it
 * supports and the lowest version of that scene's app it needs.
 */
public class NewExpressionInfoContentItem {

    private String mName;
    /**
     * The scene folder, made under the work folder and written as DIR; it must not be null.
     */
    private String mDir;
    /**
     * Written as SUPPORT; empty means any app.
     */
    private String mSupport;
    /**
     * 0 unless set; always written, since it is a number.
     */
    private int mSupportVersionMin;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDir() {
        return mDir;
    }

    public void setDir(String dir) {
        mDir = dir;
    }

    public String getSupport() {
        return mSupport;
    }

    public void setSupport(String support) {
        mSupport = support;
    }

    public int getSupportVersionMin() {
        return mSupportVersionMin;
    }

    public void setSupportVersionMin(int supportVersionMin) {
        mSupportVersionMin = supportVersionMin;
    }
}
