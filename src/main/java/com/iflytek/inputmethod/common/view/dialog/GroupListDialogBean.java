package com.iflytek.inputmethod.common.view.dialog;

import java.util.ArrayList;

/**
 * 分组列表对话框的一项：名称、取值，及可选的子项列表（有子项时作为分组显示）
 */
public class GroupListDialogBean {

    private String mName;
    private int mValue;
    /**
     * Null means a plain item. A set list makes this entry a group.
     */
    private ArrayList<GroupListDialogBean> mChildList;

    public GroupListDialogBean() {
    }

    public GroupListDialogBean(String name, int value) {
        mName = name;
        mValue = value;
    }

    public GroupListDialogBean(String name, int value, ArrayList<GroupListDialogBean> childList) {
        mName = name;
        mValue = value;
        mChildList = childList;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }

    public ArrayList<GroupListDialogBean> getChildList() {
        return mChildList;
    }

    public void setChildList(ArrayList<GroupListDialogBean> childList) {
        // Keeps the caller's list itself, not a copy, so later edits to that list change the
        // group.
        mChildList = childList;
    }
}
