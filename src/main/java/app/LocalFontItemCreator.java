/*
 * Parcelable creator for LocalFontItem. createFromParcel and newArray forward to typed helpers
 * that call the Parcel constructor or allocate an array of null slots of the requested size.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

public final class LocalFontItemCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in)
	{
		return fromParcel(in);
	}

	@Override
	public Object[] newArray(int size)
	{
		return newTypedArray(size);
	}
	
 	public LocalFontItem fromParcel(Parcel in)
 	{
 		return new LocalFontItem(in);
 	}

 	public LocalFontItem[] newTypedArray(int size)
 	{
 		return new LocalFontItem[size];
 	}
}
