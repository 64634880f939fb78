/*
 * Parcelable creator for LanguageInfo whose untyped methods delegate to typed helpers. Objects are
 * rebuilt through LanguageInfo's Parcel constructor, which must read fields in the same order they
 * were written.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

public final class LanguageInfoCreator implements Parcelable.Creator {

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
 	
	public LanguageInfo fromParcel(Parcel in)
 	{
 		return new LanguageInfo(in);
 	}

 	public LanguageInfo[] newTypedArray(int size)
 	{
 		return new LanguageInfo[size];
 	}
}
