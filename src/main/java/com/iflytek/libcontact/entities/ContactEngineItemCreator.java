package com.iflytek.libcontact.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ContactEngineItem object parcel creator class
 */
final class ContactEngineItemCreator implements Parcelable.Creator<ContactEngineItem>
{

	/**
	 * 描述: contructor for contactItem from parcel.correspond to writeToParcel
	 * method
	 * 
	 * @param in
	 * @return
	 */
	@Override
	public ContactEngineItem createFromParcel(Parcel in)
	{
		// Delegates to the Parcel constructor, which must read fields in the order writeToParcel
		// writes them.
		return new ContactEngineItem(in);
	}

	@Override
	public ContactEngineItem[] newArray(int size)
	{
		return new ContactEngineItem[size];
	}
}
