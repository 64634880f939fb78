/*
 * Carries one item's resource ID, category ID, text, title, image URL, an integer action and its
 * parameter, and can be sent both as an Android Parcel and through Java serialization.
 * writeToParcel writes the seven fields in a fixed order, and the Parcel constructor reads them
 * back in exactly that order, with the action read as an int between the strings. The no-argument
 * constructor leaves every field null or zero.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.SusiconItemCreator;

import java.io.Serializable;

/**
 * [关键数据元素，包含功能描述]
 *
 */
public class SusiconItem implements Parcelable, Serializable {

    /**
     * Fixed serialization ID, so serialized items stay readable after changes to the class as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 7289629862775392702L;
    public String mResId; // 资源ID
    public String mCategoryId; // 类别ID
    public String mText; // 名称
    public String mTitle; // 标题
    public String mImgUrl; // 图标Url
    public int mAction; //行为
    public String mActionParam;//行为参数
    public static final Creator<SusiconItem> CREATOR = new SusiconItemCreator();

    /**
     *构造器
     */
    public SusiconItem() {
    }
    /**
     * 构造函数
     * @param in parcel
     */
    public SusiconItem(Parcel in) {
        // The read order must match writeToParcel field by field; reordering either side would
        // shift values into the wrong fields or read the int where a string was written.
        mResId = in.readString();
        mCategoryId = in.readString();
        mText = in.readString();
        mTitle = in.readString();
        mImgUrl = in.readString();
        mAction = in.readInt();
        mActionParam = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mResId);
        dest.writeString(mCategoryId);
        dest.writeString(mText);
        dest.writeString(mTitle);
        dest.writeString(mImgUrl);
        dest.writeInt(mAction);
        dest.writeString(mActionParam);
    }
}
