/*
 * Makes a network class-skin item parcelable by writing six of its fields to a Parcel and reading
 * them back in the protected constructor; CREATOR is the factory Android looks up to rebuild
 * instances.
 */
package com.iflytek.inputmethod.setting.skin.theme;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.business.operation.entity.NetworkClassSkinItem;

import java.io.Serializable;

public class ClassThemeInfomation extends NetworkClassSkinItem implements
		Parcelable, Serializable {

	public static final Parcelable.Creator CREATOR = new ClassThemeInfomationCreator();

	public ClassThemeInfomation() {
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes string, string, long, string, int, string; the constructor below must read the same
	 * types in the same order, or every later field shifts.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(getResId());
		out.writeString(getPreUrl());
		out.writeLong(getNetId());
		out.writeString(getClassName());
		out.writeInt(getClassType());
		out.writeString(getSkinDesc());
	}

	/**
	 * Constructor to use when re-constructing object from a parcel
	 * 
	 * @param in
	 *            a parcel from which to read this object
	 */
	protected ClassThemeInfomation(Parcel in) {
		setResId(in.readString());
		setPreUrl(in.readString());
		setNetId(in.readLong());
		setClassName(in.readString());
		setClassType(in.readInt());
		setSkinDesc(in.readString());
	}

}
