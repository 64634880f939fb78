/*
 * Parcelable creator for BaseSkinData. The untyped createFromParcel and newArray delegate to typed
 * helpers, which rebuild the object through its Parcel constructor.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.skin.entities.BaseSkinData;

public final class BaseSkinDataCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel in) {
    return fromParcel(in);
  }

  @Override
  public Object[] newArray(int size) {
    return newTypedArray(size);
  }

  public BaseSkinData fromParcel(Parcel in) {
    return new BaseSkinData(in);
  }

  public BaseSkinData[] newTypedArray(int size) {
    // Every slot of the returned array starts out null.
    return new BaseSkinData[size];
  }
}
