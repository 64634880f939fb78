package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * The blessing card categories.
 */
public class VariBlessCategoryInfo extends BasicInfo {

    private ArrayList<VariBlessCategoryItem> mCategoryItems;

    public ArrayList<VariBlessCategoryItem> getCategoryItems() {
        // Returns the stored list itself, not a copy. Null until setCategoryItems is called.
        return mCategoryItems;
    }

    public void setCategoryItems(ArrayList<VariBlessCategoryItem> categoryItems) {
        mCategoryItems = categoryItems;
    }
}
