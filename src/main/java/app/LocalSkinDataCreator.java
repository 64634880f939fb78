/*
 * Parcelable creator for LocalSkinData. The generic Creator methods hand off to typed versions
 * that call LocalSkinData's Parcel constructor or allocate an array of null slots of the requested
 * size.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;

public final class LocalSkinDataCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel in) {
    return fromParcel(in);
  }

  @Override
  public Object[] newArray(int size) {
    return newTypedArray(size);
  }

  public LocalSkinData fromParcel(Parcel in) {
    return new LocalSkinData(in);
  }

  public LocalSkinData[] newTypedArray(int size) {
    return new LocalSkinData[size];
  }
}
