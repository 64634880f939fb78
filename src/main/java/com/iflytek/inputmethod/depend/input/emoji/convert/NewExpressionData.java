package com.iflytek.inputmethod.depend.input.emoji.convert;

import java.util.ArrayList;

/**
 * The expressions of one scene of a converted package: the scene type, the grid size they are
 * shown in (columns x rows, e.g. "3x4"), and the items.
 */
public class NewExpressionData {

    /**
     * Written as "type" in expression.ini.
     */
    private int mType;
    private String mSize;
    /**
     * May be null; writeExpressions then writes no items.
     */
    private ArrayList<NewExpressionDataItem> mItems;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getSize() {
        return mSize;
    }

    public void setSize(String size) {
        mSize = size;
    }

    public ArrayList<NewExpressionDataItem> getItems() {
        return mItems;
    }

    public void setItems(ArrayList<NewExpressionDataItem> items) {
        mItems = items;
    }
}
