/*
 * Carries one plan record (id, action code with its parameter string, validity window, target
 * package and a backup URL) across process boundaries as a Parcelable, with the CREATOR instance
 * supplied by WkInfoCreator.
 */
package com.iflytek.inputmethod.depend.wk;

import android.os.Parcel;
import android.os.Parcelable;

import app.WkInfoCreator;

public class WkInfo implements Parcelable{
	/** 计划id */
	public int mPlanId;
	/** 要执行的动作 */
	public int mAction;
	/** 执行动作的参数 */
	public String mActionParams;
	/** 计划有效开始时间 */
	public long mStartTime;
	/** 计划有效结束时间 */
	public long mEndTime;
	/** 包名, 表示这个plan是针对这个包的 */
	public String mPkgName;
	/** 备用url */
	public String mBackUpUrl;

	public static final Parcelable.Creator<WkInfo> CREATOR = new WkInfoCreator();

	/**
	 * Reads fields in exactly the order writeToParcel writes them (int, int, String, long, long,
	 * String, String); changing one side without the other shifts every later field.
	 */
	public WkInfo(Parcel source) {
		mPlanId = source.readInt();
		mAction = source.readInt();
		mActionParams = source.readString();
		mStartTime = source.readLong();
		mEndTime = source.readLong();
		mPkgName = source.readString();
		mBackUpUrl = source.readString();
	}
	
	/**
	 * Strings default to empty rather than null, so a blank record round-trips through a Parcel as
	 * empty strings.
	 */
	public WkInfo(){
		mPlanId = 0;
		mAction = 0;
		mActionParams = "";
		mStartTime = 0;
		mEndTime = 0;
		mPkgName = "";
		mBackUpUrl = "";
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mPlanId);
		dest.writeInt(mAction);
		dest.writeString(mActionParams);
		dest.writeLong(mStartTime);
		dest.writeLong(mEndTime);
		dest.writeString(mPkgName);
		dest.writeString(mBackUpUrl);
	}
	
}
