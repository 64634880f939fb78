/*
 * Parcelable creator for SettingThemeData. The untyped Creator methods forward to typed helpers
 * that rebuild the object through its Parcel constructor or return an array whose slots all start
 * as null.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.skin.entities.SettingThemeData;

public final class SettingThemeDataCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel in) {
    return fromParcel(in);
  }

  @Override
  public Object[] newArray(int size) {
    return newTypedArray(size);
  }

  public SettingThemeData fromParcel(Parcel in) {
    return new SettingThemeData(in);
  }

  public SettingThemeData[] newTypedArray(int size) {
    return new SettingThemeData[size];
  }

}
