package com.iflytek.inputmethod.blc.entity;

import java.util.List;

/**
 * A font category with its fonts.
 */
public class NetFontCategory {

    private String mCategoryId;
    private String mName;
    private String mDescription;
    /**
     * Null until set.
     */
    private List<NetFontItem> mFontItems;

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public List<NetFontItem> getFontItems() {
        return mFontItems;
    }

    /**
     * Stores the given list itself; getFontItems returns it, so changes made through either side
     * show in both.
     */
    public void setFontItems(List<NetFontItem> fontItems) {
        mFontItems = fontItems;
    }
}
