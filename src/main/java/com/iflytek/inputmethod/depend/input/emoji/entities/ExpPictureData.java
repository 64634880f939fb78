/*
 * Extends the network expression item with an update time and caption placement, and crosses
 * process boundaries as one JSON string built by toJson and read back by fromJson. Two items are
 * equal when their mPreUrl values match, and hashCode uses that same field.
 */
package com.iflytek.inputmethod.depend.input.emoji.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.ExpPictureDataCreator;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;

/**
 * 表情配置信息类
 *
 */
public class ExpPictureData extends NetExpressionInfoItem implements Parcelable
{
    public long mUpdateTime; // 更新时间

    /**
     * Doutu template pictures: the caption text and where it sits on the picture (left, top,
     * width, height).
     */
    public String mText;
    public int mWidth;
    public int mHeight;
    public int mLeft;
    public int mTop;

    public ExpPictureData()
    {

    }

    public ExpPictureData(Parcel in)
    {
        fromJson(in.readString());
    }

	@Override
    public int describeContents()
    {
        return 0;
    }

	@Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(toJson().toString());
    }

    public static final Creator<ExpPictureData> CREATOR = new ExpPictureDataCreator();

	// 以预览地址判断是否相等
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ExpPictureData)) return false;

		ExpPictureData expPictureData = (ExpPictureData) o;

		// Two null preview URLs compare equal; every other field, including the caption, is
		// ignored.
		return TextUtils.equals(mPreUrl, expPictureData.mPreUrl);

	}

	@Override
	public int hashCode() {
		return mPreUrl == null ? 0 : mPreUrl.hashCode();
	}
}
