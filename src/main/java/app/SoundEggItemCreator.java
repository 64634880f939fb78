/*
 * Parcelable creator for SoundEggItem. The generic Creator calls are routed to typed helpers that
 * use SoundEggItem's Parcel constructor or allocate an array of null slots of the requested size.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;

public final class SoundEggItemCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel in) {
    return fromParcel(in);
  }

  @Override
  public Object[] newArray(int size) {
    return newTypedArray(size);
  }

  public SoundEggItem fromParcel(Parcel in) {
    return new SoundEggItem(in);
  }

  public SoundEggItem[] newTypedArray(int size) {
    return new SoundEggItem[size];
  }

}
