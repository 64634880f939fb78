package com.iflytek.inputmethod.business.inputdecode.impl.asr.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory used by UserWord.CREATOR.
 */
final class UserWordCreator implements Parcelable.Creator<UserWord> {

	@Override
	public UserWord createFromParcel(Parcel source) {
		// UserWord(Parcel) must read fields in the order UserWord writes them.
		return new UserWord(source);
	}

	@Override
	public UserWord[] newArray(int size) {
		// The array is filled with nulls, as Parcel expects.
		return new UserWord[size];
	}
}
