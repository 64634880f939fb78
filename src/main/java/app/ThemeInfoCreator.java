/*
 * Parcelable creator for ThemeInfo. The untyped Creator methods delegate to typed helpers that
 * call ThemeInfo's Parcel constructor or return an array of the requested size holding only nulls.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

public final class ThemeInfoCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel in) {
    return fromParcel(in);
  }

  @Override
  public Object[] newArray(int size) {
    return newTypedArray(size);
  }

  public ThemeInfo fromParcel(Parcel in) {
    return new ThemeInfo(in);
  }

  public ThemeInfo[] newTypedArray(int size) {
    return new ThemeInfo[size];
  }

}
